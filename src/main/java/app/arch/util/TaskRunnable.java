/*
 * Runs one small UI or app task on a stored target object, chosen by a numeric task id. The
 * constructor stores the target and the id, and run() switches on the id, casts the target to the
 * type that case needs and calls into it. Ids without a case do nothing, and no case loops or
 * retries.
 */
package app.arch.util;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.image.ImageElement;
import app.image.TextElement;
import app.ui.binding.PosterEditBinding;
import app.core.PosterApplication;
import animation.transform.BaseLayer;
import animation.transform.StickerItem;
import ui.mirror.MirrorView;

import com.dralatro.maker.publik.AbstractRecordActivity;
import com.dralatro.maker.publik.mvp.model.SortModel;
import com.dralatro.maker.publik.ui.edit.thumb.ThumbDownHandler;
import com.dralatro.sticker.container.StickerLayout;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import registry.ServiceRegistry;

/**
 * Runnable that performs one of several small tasks on a target object, selected by task id.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Its runtime type must match the case chosen by taskId; otherwise the cast in run() throws
     * ClassCastException.
     */
    public final Object target;
    public final int taskId;

    @Override
    public void run() {
        // Each case returns right after its work, so cases never fall through; an id with no case,
        // such as 7, reaches default and returns without touching the target.
        switch (taskId) {
            case 6:
                PosterEditorActivity editor = (PosterEditorActivity) target;
                // The editor container must already be laid out, because getHeight() returns 0
                // before layout, and that 0 would become defaultScale.
                editor.defaultScale = ((PosterEditBinding) editor.getBinding()).flEditor.getHeight();
                return;
            case 10:
                SortModel.applySort((SortModel) target);
                return;
            case 14:
                ImageElement element = (ImageElement) target;
                ImageView imageView = element.imageView;
                // This cast only succeeds when the element's image view is a MirrorView.
                MirrorView mirrorView = (MirrorView) imageView;
                // The new drawable takes the flip the view already holds.
                mirrorView.setFlip(mirrorView.flipVertical, mirrorView.flipHorizontal);
                return;
            case 15:
                ((StickerLayout) target).unselectElement();
                return;
            case 16:
                PosterApplication app = (PosterApplication) target;
                // Registration and flushing use two separate locks, each held only around its own
                // call, so no thread holds both at once.
                synchronized (ServiceRegistry.lock) {
                    ServiceRegistry.register(app);
                }
                synchronized (ServiceRegistry.cleanupLock) {
                    ServiceRegistry.flush();
                }
                return;
            case 19:
                AbstractRecordActivity.setAnimationListener((Animation.AnimationListener) target);
                return;
            case 20:
                AbstractRecordActivity.finishRecording((AbstractRecordActivity) target);
                return;
            case 21:
                ((ThumbDownHandler) target).releaseVirtualVideo();
                return;
            case 23:
                BaseLayer layer2 = (BaseLayer) target;
                ((TextElement) layer2).measureText();
                // The int casts truncate the base size toward zero, so a base width of 120.7 gives
                // a 120-pixel layout width.
                layer2.layoutParams = new ViewGroup.MarginLayoutParams((int) layer2.baseWidth, (int) layer2.baseHeight);
                layer2.attachElementContainer();
                ((TextElement) layer2).updateTextSize();
                layer2.stop();
                return;
            case 24:
                StickerItem item = (StickerItem) target;
                // Each axis is computed on its own, from the content view and that axis's offset.
                item.contentView.setTranslationX(item.computeLeft(item.contentView, item.offsetX));
                item.contentView.setTranslationY(item.computeTop(item.contentView, item.offsetY));
                return;
            case 25:
                MainActivity activity = (MainActivity) target;
                try {
                    // onResumeCheck runs only while the activity is not finishing. Any Exception
                    // from isFinishing or from the check is caught, so run() still returns
                    // normally.
                    if (!activity.isFinishing()) {
                        activity.onResumeCheck();
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Both values are stored as given, with no check that the target fits the id.
     */
    public TaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }
}
