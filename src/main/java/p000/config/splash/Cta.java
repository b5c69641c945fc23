package p000.config.splash;

/**
 * The call to action of the custom splash (CustomeSplashData.cta). Nothing of the app reads its
 * entries.
 */
public class Cta {
}
