/*
 * Holds one process-wide mediator reference in a static field, initially null.
 */
package app.ads;

import app.mediation.AdMediator;

public final class AdMediatorHolder {
    public static final AdMediatorHolder instance = new AdMediatorHolder();
    public static AdMediator mediator;

    private AdMediatorHolder() {
    }
}
