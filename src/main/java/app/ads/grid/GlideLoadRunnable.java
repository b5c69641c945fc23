/*
 * Defers a Glide load for a saved-media cell. The constructor captures the item binding, the saved
 * media and an index. run() later loads the media's uri into the binding's image view. Glide
 * requires into() to be called on the main thread, so the runnable has to run there.
 */
package app.ads.grid;

import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.binding.WhatsappStatusItemBinding;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.RequestOptions;

import app.saved.SavedMedia;

/**
 * Runnable that, when run, loads requestSource.uri into the image view of holder.
 */
public final class GlideLoadRunnable implements Runnable {
    /**
     * Only chooses the switch branch: 0 takes the first case, every other value the default.
     */
    public final int index;
    public final WhatsappStatusItemBinding holder;
    public final SavedMedia requestSource;

    public GlideLoadRunnable(WhatsappStatusItemBinding whatsappStatusItemBinding, SavedMedia mediaItem, int i) {
        this.index = i;
        this.holder = whatsappStatusItemBinding;
        this.requestSource = mediaItem;
    }

    @Override
    public final void run() {
        int type = this.index;
        SavedMedia requestSource = this.requestSource;
        WhatsappStatusItemBinding holder = this.holder;
        // Both variants load the item's image with a grey placeholder and error drawable
        switch (type) {
            case 0:
                // The same colour serves as placeholder and error drawable, so a failed load looks
                // the same as one still pending.
                RequestBuilder request = ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(holder.imageView).load(requestSource.uri).placeholder(new ColorDrawable(-7829368)))
                        .error(new ColorDrawable(-7829368)))
                        .apply(new RequestOptions());
                AppCompatImageView appCompatImageView = holder.imageView;
                // Calling into() on a view that already has a Glide request replaces that earlier
                // request.
                request.into(appCompatImageView);
                return;
            default:
                RequestBuilder request2 = ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(holder.imageView).load(requestSource.uri).placeholder(new ColorDrawable(-7829368)))
                        .error(new ColorDrawable(-7829368)))
                        .apply(new RequestOptions());
                AppCompatImageView appCompatImageView2 = holder.imageView;
                request2.into(appCompatImageView2);
                return;
        }
    }
}
