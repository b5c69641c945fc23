/*
 * A callback that reacts to a Boolean ad-display result in one of two modes, chosen by which
 * constructor built it. Mode 0 handles a card that had a shimmer placeholder. On success it
 * reveals the card and forwards the result. Mode 1 handles a list passed on to banner loading. In
 * both modes, a failure either clears the container and reports false, or hands work to AdLoader2
 * with a PhotoTemplateSaveTask built from the same callback and flags. The loader and
 * removeOnFinish values sit in Ref holders and are read only when the callback runs, so changes
 * made after construction take effect.
 */
package app.ads6;

import kotlin.Unit;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.util.ArrayList;

import animation.AnimationHelper;
import app.callback2.OneArgFunction;
import app.connectivity.UiHelpersKt;
import kotlin.jvm.internal.Ref;

public final class AdLoadResultCallback implements OneArgFunction {
    /**
     * 0 when built with a ShimmerFrameLayout, 1 when built with an ArrayList; it tells invoke how
     * to cast state.
     */
    public final int label;
    public final boolean autoRemove;
    public final BaseActivity activity;
    public final Object state;
    public final boolean animated;
    public final Ref.BooleanRef removeOnFinish;
    public final Ref.ObjectRef loader;
    public final AdLoader2 holder;
    public final OneArgFunction callback;
    public final boolean keepDeliveredNotification;

    /**
     * Mode 0 constructor; state must be the placeholder shown while the card loads.
     */
    public AdLoadResultCallback(boolean keepDeliveredNotification, boolean autoRemove, BaseActivity activity, Ref.ObjectRef loader, ShimmerFrameLayout state, OneArgFunction callback, Ref.BooleanRef removeOnFinish, AdLoader2 holder, boolean animated) {
        this.label = 0;
        this.keepDeliveredNotification = keepDeliveredNotification;
        this.autoRemove = autoRemove;
        this.activity = activity;
        this.loader = loader;
        this.state = state;
        this.callback = callback;
        this.removeOnFinish = removeOnFinish;
        this.holder = holder;
        this.animated = animated;
    }

    /**
     * Mode 1 constructor; state is the list later given to loadBanners on failure.
     */
    public AdLoadResultCallback(Ref.BooleanRef removeOnFinish, AdLoader2 holder, BaseActivity activity, ArrayList state, Ref.ObjectRef loader, OneArgFunction callback, boolean keepDeliveredNotification, boolean autoRemove, boolean animated) {
        this.label = 1;
        this.removeOnFinish = removeOnFinish;
        this.holder = holder;
        this.activity = activity;
        this.state = state;
        this.loader = loader;
        this.callback = callback;
        this.keepDeliveredNotification = keepDeliveredNotification;
        this.autoRemove = autoRemove;
        this.animated = animated;
    }

    @Override
    public final Object invoke(Object obj) {
        OneArgFunction callback;
        switch (this.label) {
            case 0:
                ShimmerFrameLayout customView = (ShimmerFrameLayout) this.state;
                Boolean displayed = (Boolean) obj;
                boolean keepDeliveredNotification = this.keepDeliveredNotification;
                boolean result = this.autoRemove;
                BaseActivity activity = this.activity;
                callback = this.callback;
                if (displayed.booleanValue()) {
                    // The nav bar changes only when both flags are true; in this mode that happens
                    // before the callback is told.
                    if (keepDeliveredNotification && result) {
                        UiHelpersKt.setTransparentNavBar(activity);
                    }
                    Object view = this.loader.element;
                    // The reveal steps run only for a MaterialCardView; for any other view, only
                    // the callback is notified.
                    if (view instanceof MaterialCardView) {
                        MaterialCardView adView = (MaterialCardView) view;
                        adView.setStrokeWidth(0);
                        AnimationHelper.show((View) this.loader.element);
                        customView.stopShimmer();
                        // 8 is View.GONE, so the placeholder also stops taking layout space.
                        customView.setVisibility(8);
                    }

                    if (!(callback == null)) {
                        callback.invoke(displayed);
                    }
                } else {
                    // With removeOnFinish disabled, a failure hides and empties the container,
                    // then reports false. When it is enabled, the callback is not called here; it
                    // goes to loadAllScreens inside PhotoTemplateSaveTask.
                    if (!this.removeOnFinish.element) {
                        AnimationHelper.hide((View) this.loader.element);
                        ((ViewGroup) this.loader.element).removeAllViews();
                        if (!(callback == null)) {
                            callback.invoke(displayed);
                        }
                    } else {
                        // Passes the callback, animated and autoRemove on, so the final outcome
                        // can still reach the caller from loadAllScreens.
                        PhotoTemplateSaveTask destination = new PhotoTemplateSaveTask(0, activity, callback, this.animated, result);
                        AdLoader2.loadAllScreens(this.holder, activity, destination);
                    }
                }

                return Unit.INSTANCE;
        }

        ArrayList holder = (ArrayList) this.state;
        Boolean listener = (Boolean) obj;
        BaseActivity activity = this.activity;
        callback = this.callback;
        boolean result2 = this.autoRemove;
        if (!listener.booleanValue()) {
            if (this.removeOnFinish.element) {
                // Hands the list and the same container to loadBanners, with a mode 1 task that
                // carries the callback on.
                PhotoTemplateSaveTask callback2 = new PhotoTemplateSaveTask(1, activity, callback, this.animated, result2);
                this.holder.loadBanners(this.activity, holder, (ViewGroup) this.loader.element, callback2);
            } else {
                // Unlike mode 0, the callback is told before the container is hidden and emptied.
                if (!(callback == null)) {
                    callback.invoke(listener);
                }
                AnimationHelper.hide((View) this.loader.element);
                ((ViewGroup) this.loader.element).removeAllViews();
            }
        } else {
            if (!(callback == null)) {
                callback.invoke(listener);
            }
            // Runs after the callback, the reverse of the mode 0 order.
            if (this.keepDeliveredNotification && result2) {
                UiHelpersKt.setTransparentNavBar(activity);
            }
        }

        return Unit.INSTANCE;
    }
}
