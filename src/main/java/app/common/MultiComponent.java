package app.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.access.AccessMarker;
import app.action.ActionEvent;
import app.action.ActionTarget;
import app.action.AnimationEndListener;
import app.action.AnimationHolder;
import app.audio.BeatInfoListener;
import app.components.BackgroundFragment;
import app.components.ComponentFactory;
import app.components.ComponentKey;
import app.editor.handler.Checks;
import app.holder.DefaultActivityHolder;
import app.insets.WindowInsetsData;
import app.media.ItemGroup;
import app.player2.BundleCreator;
import app.player2.ExtrasProvider;
import app.selection.AlertHelper;
import app.selection.DrawableOwner;
import app.ui.ViewCallback;
import app.util.IntArrays;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.gson.JsonIOException;
import com.dralatro.maker.publik.ui.PopViewUtil;
import com.dralatro.maker.publik.utils.AppConfiguration;
import com.dralatro.ve.activity.CropRotateMirrorActivity;

import cz.msebera.android.httpclient.cookie.MalformedCookieException;

import input.ActivityHolder;
import input.ActivityQuotesBinding;

import java.util.Set;

import app.subtitle.edit.VideoEditCallbacks.StickerEditFragment;

import exportTask.WindowInsetsListener;
import exportTask.InsetsWrapper;

/**
 * Shared implementation of several callbacks; {@code mode} selects which behaviour applies.
 */
public final class MultiComponent implements ActionTarget, BeatInfoListener, ActivityQuotesBinding, ComponentFactory, ViewCallback, AccessMarker, WindowInsetsListener, PopViewUtil.CallBack, BundleCreator {
    /**
     * Selects the branch in each switching callback; the other callbacks ignore it.
     */
    public final int mode;

    /**
     * The activity argument is unused; mode 3 matches no case, so every switch takes its default
     * branch.
     */
    public MultiComponent(CropRotateMirrorActivity activity) {
        this.mode = 3;
    }

    // Helpers below build a message and always throw.

    public static void throwIllegalStateWithInt(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text);
    }

    public static void throwIllegalArgumentWithFloats(String message, float first, Object firstSuffix, float second, Object secondSuffix) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(firstSuffix).append(second).append(secondSuffix).toString());
    }

    public static void throwIllegalStateWithNumber(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text.toString());
    }

    public static void rethrowUnchecked(Throwable error) {
        throw new RuntimeException(error);
    }

    /**
     * value.toString() is called directly, so a null value throws NullPointerException instead of
     * the intended JsonIOException.
     */
    public static void throwJsonIOException(Object value, String message) {
        String text = new StringBuilder(message).append(value.toString()).toString();
        throw new JsonIOException(text);
    }

    public static void throwIllegalArgumentSentence(int value, String message) {
        String text = new StringBuilder(message).append(value).append('.').toString();
        throw new IllegalArgumentException(text.toString());
    }

    public static void throwLengthTooLarge(int length, int limit) {
        String text = "Length too large: " + length + limit;
        throw new IllegalArgumentException(text);
    }

    /**
     * The caller's builder is mutated before the throw, so it cannot be reused unchanged.
     */
    public static void throwIllegalArgumentFromBuilder(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String text = builder.toString();
        throw new IllegalArgumentException(text.toString());
    }

    /**
     * Unlike the toString-based helpers, a null value appears in the message as the text null.
     */
    public static void throwIllegalStateWithObject(Object value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text.toString());
    }

    public static void throwIllegalArgumentWithInt(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text);
    }

    /**
     * Same null rule as throwJsonIOException; the message ends with a closing single quote.
     */
    public static void throwMalformedCookie(Object value, String message) throws MalformedCookieException {
        throw new MalformedCookieException(new StringBuilder(message).append(value.toString()).append("'")
                .toString());
    }

    public static void throwIllegalStateWithPair(String message, Object first, Object second) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).toString());
    }

    @Override
    public final ActivityHolder[] getHolders() {
        return new ActivityHolder[]{new DefaultActivityHolder()};
    }

    @Override
    public final Object create(BackgroundFragment backgroundFragment) {
        // Mode 9 builds an AnimationHolder; 13 and every other mode delegate to a Firebase
        // registrar.
        switch (this.mode) {
            case 9:
                Set set = backgroundFragment.getAll(ComponentKey.of(ActionEvent.class));
                AnimationEndListener animationEndListener = AnimationEndListener.INSTANCE;
                // Lazily creates the shared listener; the second check inside the lock keeps
                // racing first callers from creating two instances.
                if (animationEndListener == null) {
                    synchronized (AnimationEndListener.class) {
                        animationEndListener = AnimationEndListener.INSTANCE;
                        if (animationEndListener == null) {
                            animationEndListener = new AnimationEndListener();
                            AnimationEndListener.INSTANCE = animationEndListener;
                        }
                    }
                }
                return new AnimationHolder(set, animationEndListener);
            case 13:
                return AbtRegistrar.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(backgroundFragment);
            default:
                return FirebaseInstallationsRegistrar.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(backgroundFragment);
        }
    }

    @Override
    public final InsetsWrapper onApplyInsets(View view, InsetsWrapper insetsWrapper) {
        // Both getClass calls only force a NullPointerException on a null view or missing insets.
        view.getClass();
        WindowInsetsData windowInsetsData = insetsWrapper.impl.getInsets(519);
        windowInsetsData.getClass();
        // Inset values replace the view's existing padding on all four sides rather than adding to
        // it.
        view.setPadding(windowInsetsData.left, windowInsetsData.top, windowInsetsData.right, windowInsetsData.bottom);
        return insetsWrapper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation, View view) {
        // Values must be Floats or the cast fails. 17 sets X translation, 18 Y, 19 both scales,
        // anything else alpha.
        switch (this.mode) {
            case 17:
                Object animatedValue = animation.getAnimatedValue();
                view.setTranslationX(((Float) animatedValue).floatValue());
                return;
            case 18:
                Object animatedValue2 = animation.getAnimatedValue();
                view.setTranslationY(((Float) animatedValue2).floatValue());
                return;
            case 19:
                Object animatedValue3 = animation.getAnimatedValue();
                Float fValue = (Float) animatedValue3;
                view.setScaleX(fValue.floatValue());
                view.setScaleY(fValue.floatValue());
                return;
            default:
                Object animatedValue4 = animation.getAnimatedValue();
                view.setAlpha(((Float) animatedValue4).floatValue());
                return;
        }
    }

    @Override
    public final void onClick() {
        StickerEditFragment.Companion companion = StickerEditFragment.Companion;
        // The companion reference is unused; the click only calls
        // AppConfiguration.setIsFirstInsertSp.
        AppConfiguration.setIsFirstInsertSp();
    }

    @Override
    public final void onInfo(int what, int extra, Object info) {
        CropRotateMirrorActivity.Companion companion = CropRotateMirrorActivity.Companion;
    }

    @Override
    public final String whatInstallationId(Context context) {
        switch (this.mode) {
            case 0:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // Returns the minimum SDK as decimal text, or empty when no ApplicationInfo is
                // available.
                return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
            case 1:
                // Checks run in order and the first match wins, so a device reporting both
                // television and watch gives tv.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                }
                // Below API 26 the embedded check is skipped and the result is empty.
                if (Build.VERSION.SDK_INT < 26) {
                    return "";
                }
                return context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
            default:
                // A null installer package yields empty text rather than passing null to the
                // registrar.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(installerPackageName) : "";
        }
    }

    @Override
    public final ExtrasProvider fromBundle(Bundle from) {
        switch (this.mode) {
            case 28:
                // Missing index keys default to -1, so checkArgument rejects a bundle lacking
                // either index.
                int i2 = from.getInt(AlertHelper.IndexSelection.KEY_INDEX, -1);
                int[] intArray = from.getIntArray(AlertHelper.IndexSelection.KEY_INDICES);
                int i3 = from.getInt(AlertHelper.IndexSelection.KEY_EXTRA_INDEX, -1);
                Checks.checkArgument(i2 >= 0 && i3 >= 0);
                // The indices array is required; a missing one throws NullPointerException.
                intArray.getClass();
                return new AlertHelper.IndexSelection(i2, intArray, i3);
            default:
                Bundle bundle = from.getBundle(DrawableOwner.KEY_GROUP);
                // Both the group bundle and the track index array are required; either missing
                // throws NullPointerException.
                bundle.getClass();
                ItemGroup itemGroup = (ItemGroup) ItemGroup.CREATOR.fromBundle(bundle);
                int[] intArray2 = from.getIntArray(DrawableOwner.KEY_TRACK_INDICES);
                intArray2.getClass();
                return new DrawableOwner(itemGroup, IntArrays.asList(intArray2));
        }
    }

    public MultiComponent(int mode) {
        this.mode = mode;
    }
}
