/*
 * Shows an image inside a mask container for a static mask layer. The first createView call builds
 * the MaskContainer and its MirrorView and starts a task. It then adds the image view to the
 * container and loads the request path into it with Glide. Later calls return the same container.
 * getDisplayView returns that container and getBorderView returns the inner image view, so both
 * need createView to have built them. copy builds a new element from the same constructor
 * arguments and passes the rest of the state through copyStateTo.
 */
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
import spec.ItemSpec;
import ui.mirror.MirrorView;

import java.util.Objects;

import org.json.JSONObject;

public final class MaskElement extends ImageSaveJob {
    public static final int DEFAULT_VALUE = 0;
    public final ItemSpec spec;

    public MaskElement(@NonNull String requestText, @NonNull String baseName, JSONObject groupItem, @NonNull ItemSpec spec) {
        super(requestText, baseName, groupItem, spec);
        this.spec = spec;
    }

    @Override
    @NonNull
    public final View createView() {
        // The null check makes creation happen once: a second call skips the whole block and
        // returns the existing container.
        if (this.editPanelView == null) {
            // Create the container view
            Context context = this.container.getContext();
            this.editPanelView = new MaskContainer(context);

            // Create the image view
            this.imageView = new MirrorView(Objects.requireNonNull(this.container.getContext()));

            SwitchingProvider task = new SwitchingProvider(this, 8);
            // On the main thread the task is moved to a background thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new MainThreadRunner(task, 0)).start();
            } else {
                task.invoke();
            }

            // Add the image view to the container
            ViewGroup container = this.editPanelView;
            if (container != null) {
                container.addView(this.imageView);
            }

            // Load the image into the image view
            ImageView imageView = this.imageView;
            if (imageView != null) {
                // centerCrop scales the image to fill the view and trims what overflows.
                Glide.with(imageView)
                        .load(this.requestText)
                        .centerCrop()
                        .into(imageView);
            }
        }
        View container = this.editPanelView;
        // getClass is called only to dereference the field, so a null container throws
        // NullPointerException here instead of being returned from a method marked NonNull.
        container.getClass();
        return container;
    }

    @Override
    @NonNull
    public final View getDisplayView() {
        View container = this.editPanelView;
        // Same null guard as in createView: if editPanelView is null, this throws instead of
        // returning.
        container.getClass();
        return container;
    }

    @Override
    @NonNull
    public final View getBorderView() {
        View imageView = this.imageView;
        // Throws NullPointerException when imageView is null instead of returning it.
        imageView.getClass();
        return imageView;
    }

    @Override
    @NonNull
    public final ElementType getHandles() {
        return ElementType.STATICMASKIMAGE;
    }

    @Override
    @NonNull
    public final StickerItem copy() {
        String requestText = this.requestText;
        JSONObject groupItem = this.groupItem;
        ItemSpec spec = this.spec;
        // The copy gets the same image path, mask path, group JSON and spec, and copyStateTo
        // carries the remaining state over.
        MaskElement maskElement = new MaskElement(requestText, this.baseName, groupItem, spec);
        copyStateTo(maskElement);
        return maskElement;
    }
}
