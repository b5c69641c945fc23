package app.data;

import app.settings.MvpView;

import org.jetbrains.annotations.NotNull;

/**
 * Loader for the "background" type. The constructor always sets cacheable to true.
 */
public final class BackgroundLoader extends BaseResourceLoader {

    public final MvpView gson;

    public final String type;

    public final boolean cacheable;

    public BackgroundLoader(@NotNull MvpView gson) {
        super(gson);
        this.gson = gson;
        this.type = "background";
        this.cacheable = true;
    }
}
