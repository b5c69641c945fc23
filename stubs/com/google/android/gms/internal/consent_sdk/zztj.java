/*
 * Stand-in for the precondition helper of the dependency injection inside Google's User Messaging
 * Platform (consent SDK), under the name the tree's form loader factory (zzbr) calls.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.Objects;

public final class zztj {
    private zztj() {
    }

    /** A provided value must not be null. */
    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }
}
