/*
 * Stand-in for a provider type of the dependency injection inside Google's User Messaging Platform
 * (consent SDK), under the name the tree's form loader factory (zzbr) names.
 */
package com.google.android.gms.internal.consent_sdk;

public interface zztk extends zztm {
}
