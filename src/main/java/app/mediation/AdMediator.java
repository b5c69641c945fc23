package app.mediation;

/**
 * The ad mediator the app may hold (see app.ads.BaseFragment2); nothing calls it.
 */
public interface AdMediator {
}
