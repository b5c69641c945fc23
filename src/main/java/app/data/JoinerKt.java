/*
 * A ViewModel factory that ignores the requested class and always builds an MvInfoSyncer around
 * the stored view, which must be non-null.
 */
package app.data;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.settings.AppSettings;

import java.util.Objects;

public final class JoinerKt implements ViewModelProvider.Factory {
    public final AppSettings.MvpView retrofit;

    public JoinerKt(AppSettings.MvpView retrofit) {
        this.retrofit = Objects.requireNonNull(retrofit);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Unchecked cast: asking for an unrelated ViewModel type fails only at the caller's use
        // site.
        return (T) new MvInfoSyncer(this.retrofit);
    }
}
