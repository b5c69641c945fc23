/*
 * Stand-in for the provider interface of the dependency injection inside Google's User Messaging
 * Platform (consent SDK), under the name the tree's consent_sdk files name.
 */
package com.google.android.gms.internal.consent_sdk;

public interface zztm {
    Object zzb();
}
