package app.image;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.generated.provider.SwitchingProvider;
import app.view.touch.MainThreadRunner;
import com.bumptech.glide.Glide;
import animation.transform.StickerItem;
import mask.MaskContainer;
import request.ImageRequestBuilder;
import spec.ItemSpec;
import ui.mirror.MirrorView;

import java.util.Objects;

import org.json.JSONObject;

public final class MaskElement extends ImageSaveJob {
    public static final int DEFAULT_VALUE = 0;
    public final ItemSpec spec;

    public MaskElement(@NonNull String coverPath, @NonNull String datePath, JSONObject groupItem, @NonNull ItemSpec spec) {
        super(coverPath, datePath, groupItem, spec);
        this.spec = spec;
    }

    @Override
    @NonNull
    public final View createView() {
        // The views are built only once. Later calls return the same container, so the task and
        // the image load run once per element.
        if (this.container == null) {
            // Create the container view
            Context context = this.music.getContext();
            this.container = new MaskContainer(context);

            // Create the image view
            this.imageView = new MirrorView(Objects.requireNonNull(this.music.getContext()));

            SwitchingProvider task = new SwitchingProvider(this, 8);
            // On the main thread the task is moved to a background thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new MainThreadRunner(task, 0)).start();
            } else {
                task.invoke();
            }

            // Add the image view to the container
            ViewGroup container = this.container;
            if (container != null) {
                // The image view is attached to the container before Glide starts loading into it.
                container.addView(this.imageView);
            }

            // Load the image into the image view
            ImageView imageView = this.imageView;
            if (imageView != null) {
                ImageRequestBuilder requestBuilder = (ImageRequestBuilder)
                        Glide.with(imageView)
                                .load(this.coverPath)
                                .centerCrop();
                requestBuilder.into(imageView);
            }
        }
        View container = this.container;
        // getClass() acts as a null check and throws NullPointerException if the container was
        // never created.
        container.getClass();
        return container;
    }

    @Override
    @NonNull
    public final View getContainerView() {
        View container = this.container;
        container.getClass();
        return container;
    }

    @Override
    @NonNull
    public final View getImageView() {
        // Calling this before createView throws, because imageView is only assigned there.
        View imageView = this.imageView;
        imageView.getClass();
        return imageView;
    }

    @Override
    @NonNull
    public final ElementType getElementType() {
        return ElementType.STATICMASKIMAGE;
    }

    @Override
    @NonNull
    public final StickerItem createNode() {
        String coverPath = this.coverPath;
        JSONObject groupItem = this.groupItem;
        ItemSpec spec = this.spec;
        // The copy gets the same cover path, date path, group JSON and spec, and copyPropertiesTo
        // carries the remaining state over.
        MaskElement maskElement = new MaskElement(coverPath, this.datePath, groupItem, spec);
        copyPropertiesTo(maskElement);
        return maskElement;
    }
}
