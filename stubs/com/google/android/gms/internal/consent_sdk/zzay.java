/*
 * Stand-in for the form component builder of Google's User Messaging Platform (consent SDK), under
 * the name the tree's form loader (zzbq) names: takes the form's parameters, builds, and gives the
 * form.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzay {
    private zzbs parameters;

    /** Sets the form's parameters. */
    public zzay setParameters(zzbs parameters) {
        this.parameters = parameters;
        return this;
    }

    /** Builds the component. */
    public zzay build() {
        return this;
    }

    /** The form of the component. */
    public zzbe getForm() {
        return new zzbe();
    }
}
