package com.google.android.gms.internal.consent_sdk;

/**
 * Holds two strings in final fields that are set once.
 */
public final class zzbs {
    public final String tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
    public final String msjuzgtnxqwanvhjknvsanleiztmdmpb;

    public zzbs(String name, String value) {
        this.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = name;
        this.msjuzgtnxqwanvhjknvsanleiztmdmpb = value;
    }
}
