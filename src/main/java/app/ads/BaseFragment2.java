package app.ads;

import app.mediation.AdMediator;

public final class BaseFragment2 {
    public static final BaseFragment2 instance = new BaseFragment2();
    /**
     * Shared by all callers and null until assigned.
     */
    public static AdMediator mediator;

    private BaseFragment2() {
    }
}
