/*
 * Configures the shared resource loader for background resources by fixing its type to
 * "background", marking it cacheable and keeping the view it was given.
 */
package app.data;

import app.settings.AppSettings;

import org.jetbrains.annotations.NotNull;

public final class BackgroundLoader extends BaseResourceLoader {

    public final AppSettings.MvpView gson;

    public final String type;

    public final boolean cacheable;

    public BackgroundLoader(@NotNull AppSettings.MvpView gson) {
        super(gson);
        this.gson = gson;
        this.type = "background";
        this.cacheable = true;
    }
}
