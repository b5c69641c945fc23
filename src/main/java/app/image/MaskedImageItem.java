/*
 * Builds and caches the view of a masked image element: a MaskContainer holding a pannable,
 * zoomable mirroring image view that shows requestText loaded through Glide. createView must run
 * before getBorderView or getDisplayView, which only return the cached views. copy rebuilds the
 * item from the same url, name, properties and spec, then copies its state across.
 */
package app.image;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;

import java.util.Objects;

import org.json.JSONObject;

import animation.transform.StickerItem;
import app.generated.provider.SwitchingProvider;
import app.view.touch.MainThreadRunner;
import com.bumptech.glide.request.RequestOptions;
import mask.MaskContainer;
import ui.mirror.MirrorViewCompat;
import spec.ItemSpec;

public final class MaskedImageItem extends ImageSaveJob {
    /**
     * Kept so copy can pass the same spec to the new item.
     */
    public final ItemSpec itemSpec;



    public MaskedImageItem(@NonNull String imageUrl, @NonNull String text, @Nullable JSONObject properties, @NonNull ItemSpec itemSpec) {
        super(imageUrl, text, properties, itemSpec);
        this.itemSpec = itemSpec;
    }

    @Override
    @NonNull
    public final View createView() {
        // Only the first call builds views; later calls return the same container.
        if (editPanelView == null) {
            MaskContainer maskedView = new MaskContainer(container.getContext());
            editPanelView = maskedView;
            // requireNonNull throws at once if the container's context is null.
            GestureImageView gestureView = new MirrorViewCompat(Objects.requireNonNull(container.getContext()));
            imageView = gestureView;
            com.alexvasilkov.gestures.Settings settings = gestureView.getController().getSettings();
            settings.enableGestures();
            settings.setPanEnabled(true);
            settings.setZoomEnabled(true);
            settings.setDoubleTapEnabled(true);
            settings.setRotationEnabled(false);
            // Fitting and bounds set to OUTSIDE, with fillViewport on, keep the image covering the
            // whole view, so panning and zooming never leave empty margins.
            settings.setFitMethod(com.alexvasilkov.gestures.Settings.Fit.OUTSIDE);
            settings.setFillViewport(true);
            settings.setBoundsType(com.alexvasilkov.gestures.Settings.Bounds.OUTSIDE);
            // 17 is Gravity.CENTER, that is CENTER_HORIZONTAL 1 combined with CENTER_VERTICAL 16.
            settings.setGravity(17);
            settings.setAnimationsDuration(200L);
            SwitchingProvider provider = new SwitchingProvider(this, 7);
            // On the main thread the work is handed to a new thread, otherwise it runs directly
            if (Looper.myLooper() == Looper.getMainLooper()) {
                (new Thread(new MainThreadRunner(provider, 0))).start();
            } else {
                provider.invoke();
            }
            ViewGroup maskContainer = editPanelView;
            if (maskContainer != null) {
                maskContainer.addView(imageView);
            }

            ImageView target = imageView;
            if (target != null) {
                // override(150) asks Glide to decode the image at 150 by 150 pixels instead of the
                // view's measured size.
                Glide.with(target)

                        .load(requestText)
                        .apply(new RequestOptions().override(150))
                        .into(target);

            }

        }

        return Objects.requireNonNull(editPanelView);
    }

    @Override
    public final View getBorderView() {
        // getClass throws NullPointerException when createView has not yet set imageView.
        imageView.getClass();
        return imageView;
    }

    @Override
    public final ElementType getHandles() {
        return ElementType.MASKIMAGE;
    }

    @Override
    public final StickerItem copy() {
        // groupItem is passed back as the properties argument.
        MaskedImageItem newItem = new MaskedImageItem(requestText, baseName, groupItem, itemSpec);
        copyStateTo(newItem);
        return newItem;
    }

    @Override
    @NonNull
    public final View getDisplayView() {
        View container = editPanelView;
        // Fails with NullPointerException before createView has run.
        container.getClass();
        return container;
    }

    public static final int DEFAULT_FLAGS3 = 0;

}
