package app.lifecycle;

/**
 * Made by the home folder ad loader (app.ads6.AppAdLoader) when it starts; it carries nothing the
 * loader reads.
 */
public final class Starter {
}
