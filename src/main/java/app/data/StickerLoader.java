/*
 * Configures the shared resource loader for stickers by fixing its type to "sticker", marking it
 * cacheable and keeping the view it was given.
 */
package app.data;

import app.settings.AppSettings;

import org.jetbrains.annotations.NotNull;

public final class StickerLoader extends BaseResourceLoader {

    public final AppSettings.MvpView gson;

    public final String type;

    public final boolean cacheable;

    public StickerLoader(@NotNull AppSettings.MvpView gson) {
        super(gson);
        this.gson = gson;
        this.type = "sticker";
        this.cacheable = true;
    }
}
