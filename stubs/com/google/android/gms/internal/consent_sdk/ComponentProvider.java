/*
 * Stand-in for the provider of the form component builder of Google's User Messaging Platform
 * (consent SDK), under the name the tree's form loader factory (zzbr) takes.
 */
package com.google.android.gms.internal.consent_sdk;

public final class ComponentProvider implements zztk {
    @Override
    public Object zzb() {
        return new zzay();
    }
}
