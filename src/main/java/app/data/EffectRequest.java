/*
 * Loader preset for the "effect" resource type that keeps the settings view it was built with, so
 * callbacks can reach that view's Gson.
 */
package app.data;

import app.settings.AppSettings;

public final class EffectRequest extends BaseResourceLoader {
    public final String type;
    public final AppSettings.MvpView retrofit;

    public EffectRequest(AppSettings.MvpView retrofit) {
        super(retrofit);
        this.type     = "effect";
        this.retrofit = retrofit;
    }
}
