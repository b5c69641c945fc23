package app.ads6;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.util.ArrayList;

import app.ads8.NativeAdBinder;
import app.callback2.OneArgFunction;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

/**
 * The result of the first ad tried for a screen slot (banner or native). A loaded ad is shown in
 * the slot; when it did not load, the other kind is tried if the slot allows it, else the slot and
 * its shimmer are hidden. The caller's callback hears in the end whether an ad is shown.
 */
public final class ShimmerVisibilityAction implements OneArgFunction {
    public final boolean nativeFirst;
    public final boolean bannerEnabled;
    public final boolean nativeEnabled;
    public final boolean isScreen;
    public final BaseActivity activity;
    public final Ref.ObjectRef cardAdview;
    public final ShimmerFrameLayout shimmer;
    public final OneArgFunction onComplete;
    /** Whether the slot also takes the other kind of ad. */
    public final Ref.BooleanRef otherKind;
    public final AdLoader2 loader;
    public final ArrayList<String> bannerIds;

    /** Banner first: on failure the native ads of the screen list are tried when otherKind is set. */
    public ShimmerVisibilityAction(boolean bannerEnabled, boolean isScreen, BaseActivity activity, Ref.ObjectRef cardAdview,
                                   ShimmerFrameLayout shimmer, OneArgFunction onComplete, Ref.BooleanRef nativeState,
                                   AdLoader2 loader, boolean nativeEnabled) {
        this(false, bannerEnabled, nativeEnabled, isScreen, activity, cardAdview, shimmer, onComplete, nativeState, loader, new ArrayList<>());
    }

    /** Native first: on failure the banner ids are tried when otherKind is set. */
    public ShimmerVisibilityAction(Ref.BooleanRef bannerState, AdLoader2 loader, BaseActivity activity, ArrayList<String> bannerIds,
                                   Ref.ObjectRef cardAdview, OneArgFunction onComplete, boolean nativeEnabled, boolean isScreen,
                                   boolean bannerEnabled) {
        this(true, bannerEnabled, nativeEnabled, isScreen, activity, cardAdview, null, onComplete, bannerState, loader, bannerIds);
    }

    private ShimmerVisibilityAction(boolean nativeFirst, boolean bannerEnabled, boolean nativeEnabled, boolean isScreen,
                                    BaseActivity activity, Ref.ObjectRef cardAdview, ShimmerFrameLayout shimmer,
                                    OneArgFunction onComplete, Ref.BooleanRef otherKind, AdLoader2 loader, ArrayList<String> bannerIds) {
        this.nativeFirst = nativeFirst;
        this.bannerEnabled = bannerEnabled;
        this.nativeEnabled = nativeEnabled;
        this.isScreen = isScreen;
        this.activity = activity;
        this.cardAdview = cardAdview;
        this.shimmer = shimmer;
        this.onComplete = onComplete;
        this.otherKind = otherKind;
        this.loader = loader;
        this.bannerIds = bannerIds;
    }

    @Override
    public final Object invoke(Object result) {
        boolean loaded = ((Boolean) result).booleanValue();
        View slot = (View) cardAdview.element;
        if (loaded) {
            if (nativeFirst && slot instanceof MaterialCardView) {
                new NativeAdBinder(activity).bind(loader.cache.getValue(), (MaterialCardView) slot);
            }
            finish(slot, true);
        } else if (otherKind != null && otherKind.element && !activity.isDestroyed()) {
            // The other kind is tried once; its result ends the slot.
            ShimmerVisibilityAction last = new ShimmerVisibilityAction(!nativeFirst, bannerEnabled, nativeEnabled, isScreen,
                    activity, cardAdview, shimmer, onComplete, null, loader, bannerIds);
            if (nativeFirst) {
                if (bannerEnabled) {
                    loader.loadBanners(activity, bannerIds, (ViewGroup) slot, last);
                } else {
                    finish(slot, false);
                }
            } else if (nativeEnabled) {
                AdLoader2.loadAllScreens(loader, activity, last);
            } else {
                finish(slot, false);
            }
        } else {
            finish(slot, false);
        }
        return Unit.INSTANCE;
    }

    private void finish(View slot, boolean shown) {
        if (shimmer != null) {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
        }
        if (slot != null) {
            slot.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        if (onComplete != null) {
            onComplete.invoke(shown);
        }
    }
}
