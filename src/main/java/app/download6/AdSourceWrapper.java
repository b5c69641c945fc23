package app.download6;

import ConstructorHelper.AdLoader2;

/**
 * Only holds the loader passed in; nothing else is stored.
 */
public final class AdSourceWrapper implements ImageTarget {

    public final AdLoader2 delegate;

    public AdSourceWrapper(AdLoader2 adLoader2) {
        this.delegate = adLoader2;
    }
}
