/*
 * Supplies StickerLoader view models to a ViewModelProvider, each built on the MvpView handed to
 * the constructor.
 */
package app.data;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.settings.AppSettings;

public final class WindowInsetsListener implements ViewModelProvider.Factory {

    /**
     * Passed unchanged to every StickerLoader created, so all of them share this one instance.
     */
    public final AppSettings.MvpView retrofit;

    public WindowInsetsListener(AppSettings.MvpView retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is ignored. Every call gets a new StickerLoader.
        return (T) new StickerLoader(retrofit);
    }
}
