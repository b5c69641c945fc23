package app.mediation;

/**
 * The ad mediator the app may hold (see app.ads.AdMediatorHolder); nothing calls it.
 */
public interface AdMediator {
}
