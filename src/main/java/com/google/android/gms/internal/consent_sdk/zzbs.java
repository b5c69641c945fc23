/*
 * Holds a name and a value string; zzbq.loadForm does nothing until one is stored.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzbs {
    public final String name;
    public final String value;

    public zzbs(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
