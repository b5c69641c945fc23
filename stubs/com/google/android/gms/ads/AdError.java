/*
 * Stand-in for com.google.android.gms.ads.AdError of the Google Mobile Ads SDK, which no registry serves.
 * Holds the code and message of an error.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
