/*
 * Stand-in for com.google.android.gms.ads.AdError of the Google Mobile Ads SDK, which no registry serves.
 * Holds the code and message of an error; the field names are the ones the app's code reads.
 */
package com.google.android.gms.ads;

public class AdError {
    public final int tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
    /** The error message. */
    public final String msjuzgtnxqwanvhjknvsanleiztmdmpb;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo = code;
        this.msjuzgtnxqwanvhjknvsanleiztmdmpb = message;
        this.domain = domain;
    }

    public int getCode() {
        return tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
    }

    public String getMessage() {
        return msjuzgtnxqwanvhjknvsanleiztmdmpb;
    }

    @Override
    public String toString() {
        return "AdError(" + tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo + ", " + msjuzgtnxqwanvhjknvsanleiztmdmpb + ")";
    }
}
