/*
 * Stand-in for the factory interface of the dependency injection inside Google's User Messaging
 * Platform (consent SDK), under the name the tree's form loader factory (zzbr) implements.
 */
package com.google.android.gms.internal.consent_sdk;

public interface zzth extends zztm {
}
