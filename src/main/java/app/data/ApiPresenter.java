/*
 * Holds the MVP view, rejecting null when constructed; callbacks read the shared Gson through it.
 */
package app.data;

import app.settings.AppSettings;

import java.util.Objects;

public final class ApiPresenter extends BaseResourceLoader {
    public final AppSettings.MvpView view;

    public ApiPresenter(AppSettings.MvpView view) {
        super(Objects.requireNonNull(view));
        this.view = view;
    }
}
