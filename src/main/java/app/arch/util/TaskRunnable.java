package app.arch.util;

import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.editor.handler.EmptyMap;
import app.player2.BannerAdManager;
import app.player2.DeliveryException;
import app.player2.ScrollListener;
import app.sticker.LayerContainerView;
import app.task.RenderSession;
import app.task.SurfaceListener;
import app.clicks.ButtonTouchCallback;
import app.clicks.ClickGuard;
import app.image.BaseElement;
import app.image.ImageElement;
import app.image.TextElement;
import app.ui.binding.PosterEditBinding;
import app.dispatch4.Dispatcher;
import app.core.PosterApplication;
import animation.transform.BaseLayer;
import animation.transform.StickerItem;
import ui.mirror.MirrorView;
import music.MusicCard;

import scheduling.CoroutineScope;

import com.google.android.exoplayer2.drm.msjuzgtnxqwanvhjknvsanleiztmdmpb_2;
import com.google.android.exoplayer2.drm.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.slider.BaseSlider;
import com.google.android.material.textfield.TextInputLayout;
import com.unity3d.ads.core.domain.InternalLoadListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.dralatro.maker.publik.AbstractRecordActivity;
import com.dralatro.maker.publik.mvp.model.SortModel;
import com.dralatro.maker.publik.ui.edit.thumb.ThumbDownHandler;
import com.dralatro.sticker.container.StickerLayout;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import java.io.ByteArrayInputStream;
import java.util.concurrent.CopyOnWriteArrayList;

import countdown.CountDownOwner;
import analytics.AnalyticsConfig;
import diagnostics.Diagnostics;
import registry.ServiceRegistry;
import tasks.CountdownTask;
import streams.StreamReader;

/**
 * Runnable that performs one of several small tasks on a target object, selected by task id.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Must have the type the chosen task casts to, otherwise run throws ClassCastException.
     */
    public final Object target;
    public final int taskId;

    /**
     * Ignores the manager and always selects task 26, so the listener is the only state this
     * runnable keeps.
     */
    public TaskRunnable(BannerAdManager manager,
                        ScrollListener listener) {
        this.taskId = 26;
        this.target = listener;
    }

    // Counts down under the owner's lock; runs the owner at zero and records an error below zero.
    private void decrementAndRun() {
        CountDownOwner owner = (CountDownOwner) target;
        // Everything below, including the failure write, stays under one lock. The inner
        // synchronized on the same lock re-enters without blocking.
        synchronized (owner.lock) {
            // A finished owner ignores all further decrements.
            if (owner.finished) {
                return;
            }
            owner.count -= 1;
            if (owner.count > 0) {
                return;
            }
            // Only the call that reaches exactly zero runs the owner. With count 1 the call leaves
            // 0 and runs it; a further call leaves -1 and records a failure instead.
            if (owner.count >= 0) {
                owner.runNext();
                return;
            }
            IllegalStateException e = new IllegalStateException();
            synchronized (owner.lock) {
                owner.failure = e;
            }
        }
    }

    @Override
    public void run() {
        switch (taskId) {
            case 0:
                ((AdRequestCallback.Listener) (AdRequestHandler) target).notifyLoaded();
                return;
            case 1:
                RenderSession session = (RenderSession) target;
                Surface surface = session.surface;
                if (surface != null) {
                    // Listeners are detached from the surface before it is released below.
                    for (SurfaceListener surfaceListener : (CopyOnWriteArrayList<SurfaceListener>) session.listeners) {
                        ((LayerContainerView.LayerItem) surfaceListener).outer.setSurface(null);
                    }
                }
                SurfaceTexture texture = session.texture;
                if (texture != null) {
                    texture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are cleared, so a repeated run finds nothing to release or detach.
                session.texture = null;
                session.surface = null;
                return;
            case 2:
                ((ButtonTouchCallback) target).setPressed(true);
                return;
            case 27:
                decrementAndRun();
                return;
            case 28:
                View view = ((MusicCard) target).view;
                ViewParent parent = view.getParent();
                // A view without a ViewGroup parent is left as is.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
                return;
            case 3:
                ClickGuard guard = (ClickGuard) target;
                boolean showing = guard.popup.isPopupShowing();
                // lastShowing still holds the previous state while updateGuard runs.
                guard.updateGuard(showing);
                guard.lastShowing = showing;
                return;
            case 4:
                TextInputLayout layout = (TextInputLayout) target;
                layout.xquuhlyqkynwljrsmiydkktahngsbpsm_3.requestLayout();
                return;
            case 5:
                ((HandlerThread) target).quit();
                return;
            case 6:
                PosterEditorActivity editor = (PosterEditorActivity) target;
                // Reads the editor height at the moment this runs; a view not yet laid out reports
                // 0.
                editor.defaultScale = ((PosterEditBinding) editor.getBinding()).flEditor.getHeight();
                return;
            case 7:
                StreamReader.parse((ByteArrayInputStream) target);
                return;
            case 8:
                ((CoroutineScope) target).startExecution();
                return;
            case 9:
                UnityAdsImplementation.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo((InternalLoadListener) target);
                return;
            case 10:
                SortModel.applySort((SortModel) target);
                return;
            case 11:
                msjuzgtnxqwanvhjknvsanleiztmdmpb_2.vdvwtymvdmxrncjekgbhsljxssucmupk_2 session2 = (msjuzgtnxqwanvhjknvsanleiztmdmpb_2.vdvwtymvdmxrncjekgbhsljxssucmupk_2) target;
                // The flag is set only after release and removal, so a repeated run does nothing.
                // A null dispatcher skips only the release.
                if (!session2.aicbdbloeiwxhlanxzgdjkslnjtqxwvn) {
                    Dispatcher dispatcher = session2.rvqjaxfpitvduaxymkapyjvxasucogxe;
                    if (dispatcher != null) {
                        dispatcher.release(session2.ojsfiukvzsvvpacggcepahgbzihqhwas);
                    }
                    session2.this$0.cuqwqrluscenifupcujdovizecfbubar.remove(session2);
                    session2.aicbdbloeiwxhlanxzgdjkslnjtqxwvn = true;
                    return;
                }
                return;
            case 12:
                ((tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2) target).emgkhbshigxhpbslivlfkznurdhiqcow(null);
                return;
            case 13:
                ((MaterialButton) target).mfjqamixgmsbxsmdapffsusclukmpmyt();
                return;
            case 14:
                BaseElement element = (ImageElement) target;
                ImageView imageView = element.imageView;
                ((MirrorView) imageView).setFlip(element.flipX, element.flipY);
                return;
            case 15:
                ((StickerLayout) target).unselectElement();
                return;
            case 16:
                PosterApplication app = (PosterApplication) target;
                // Registration and flush take two separate locks one after the other and never
                // hold both.
                synchronized (ServiceRegistry.lock) {
                    ServiceRegistry.register(app);
                }
                synchronized (ServiceRegistry.cleanupLock) {
                    ServiceRegistry.flush();
                }
                return;
            case 17:
                ((CarouselLayoutManager) target).requestLayout();
                return;
            case 18:
                // Same countdown as task 27 but with no lock and no finished check. Below zero the
                // value itself is reported, for example "-1".
                CountdownTask task = (CountdownTask) target;
                int i = task.count - 1;
                task.count = i;
                if (i > 0) {
                    return;
                }
                if (i >= 0) {
                    task.next.onComplete();
                    return;
                } else {
                    Diagnostics.report(String.valueOf(i));
                    return;
                }
            case 19:
                AbstractRecordActivity.setAnimationListener((Animation.AnimationListener) target);
                return;
            case 20:
                AbstractRecordActivity.finishRecording((AbstractRecordActivity) target);
                return;
            case 21:
                ThumbDownHandler.releaseVirtualVideo((ThumbDownHandler) target);
                return;
            case 22:
                ((SsMediaSource) target).mxstxztagipgekaoorrmboiysfaoevkf();
                return;
            case 23:
                BaseLayer layer2 = (BaseLayer) target;
                ((TextElement) layer2).measureText();
                layer2.layoutParams = new ViewGroup.MarginLayoutParams((int) layer2.baseWidth, (int) layer2.baseHeight);
                layer2.attachElementContainer();
                ((TextElement) layer2).updateTextSize();
                layer2.stop();
                return;
            case 24:
                StickerItem item = (StickerItem) target;
                item.contentView.setTranslationX(item.computeLeft(item.contentView, item.offsetX));
                item.contentView.setTranslationY(item.computeTop(item.contentView, item.offsetY));
                return;
            case 25:
                MainActivity activity = (MainActivity) target;
                try {
                    // Nothing is done for a finishing activity, and any exception from the check
                    // is discarded.
                    if (!activity.isFinishing()) {
                        activity.onResumeCheck();
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 26:
                ScrollListener listener = (ScrollListener) target;
                try {
                    // Waits for any thread currently holding the listener's monitor.
                    synchronized (listener) {
                    }
                    try {
                        listener.handler.dispatch(listener.message, listener.arg);
                    } finally {
                        listener.setDelivering(true);
                    }
                } catch (DeliveryException e) {
                    EmptyMap.log("Unexpected error delivering message on external thread.", e);
                    AnalyticsConfig.rethrowUnchecked(e);
                }
                return;
            default:
                // Every id not listed above lands here, so its target must be a BaseSlider. Index
                // -1 clears the active thumb.
                BaseSlider slider = (BaseSlider) target;
                slider.setActiveThumbIndex(-1);
                slider.invalidate();
                return;
        }
    }

    /**
     * The caller pairs each target with its task id; nothing checks that they match.
     */
    public TaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }
}
