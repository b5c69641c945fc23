/*
 * Gathers several unrelated callbacks and static throw helpers in one final class. The int mode,
 * fixed at construction, only matters to onAnimationUpdate, where it picks which view property
 * follows the animator. onApplyWindowInsets pads the view with the reported insets. onClick
 * forwards to an app configuration setter. The static helpers each build a message with a
 * StringBuilder and throw an exception. None of the helpers returns normally.
 */
package app.common;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.audio.BeatInfoListener;
import com.google.gson.JsonIOException;
import com.dralatro.maker.publik.ui.PopViewUtil;
import com.dralatro.maker.publik.utils.AppConfiguration;
import com.dralatro.ve.activity.CropRotateMirrorActivity;
import cz.msebera.android.httpclient.cookie.MalformedCookieException;

/**
 * Shared implementation of several callbacks; {@code mode} selects which behaviour applies.
 */
public final class MultiComponent implements BeatInfoListener, OnApplyWindowInsetsListener, PopViewUtil.CallBack {
    /**
     * Read only by onAnimationUpdate: 17 drives translation X, 18 translation Y, 19 uniform scale,
     * and any other value drives alpha.
     */
    public final int mode;

    /**
     * The activity argument is not stored; mode 3 matches no case, so animation updates through
     * this instance set alpha.
     */
    public MultiComponent(CropRotateMirrorActivity activity) {
        this.mode = 3;
    }

    // Helpers below build a message and always throw.

    public static void throwIllegalStateWithInt(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text);
    }

    /**
     * Appends in argument order, e.g. ("Range ", 1.0f, "-", 2.0f, "") gives "Range 1.0-2.0".
     */
    public static void throwIllegalArgumentWithFloats(String message, float first, Object firstSuffix, float second, Object secondSuffix) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(firstSuffix).append(second).append(secondSuffix).toString());
    }

    public static void throwIllegalStateWithNumber(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text.toString());
    }

    /**
     * Wraps any throwable, checked or not, as the cause of a RuntimeException, so callers need no
     * throws clause.
     */
    public static void rethrowUnchecked(Throwable error) {
        throw new RuntimeException(error);
    }

    /**
     * value.toString() is called explicitly, so a null value raises NullPointerException instead
     * of the JsonIOException.
     */
    public static void throwJsonIOException(Object value, String message) {
        String text = new StringBuilder(message).append(value.toString()).toString();
        throw new JsonIOException(text);
    }

    /**
     * Adds a full stop after the number, e.g. (5, "Bad count ") gives "Bad count 5.".
     */
    public static void throwIllegalArgumentSentence(int value, String message) {
        String text = new StringBuilder(message).append(value).append('.').toString();
        throw new IllegalArgumentException(text.toString());
    }

    /**
     * For example, length 10 and limit 8 give "Length too large: 10 > 8".
     */
    public static void throwLengthTooLarge(int length, int limit) {
        String text = "Length too large: " + length + " > " + limit;
        throw new IllegalArgumentException(text);
    }

    /**
     * Appends to the caller's own builder, so that builder is left holding the full message after
     * the throw.
     */
    public static void throwIllegalArgumentFromBuilder(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String text = builder.toString();
        throw new IllegalArgumentException(text.toString());
    }

    public static void throwIllegalStateWithObject(Object value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text.toString());
    }

    public static void throwIllegalArgumentWithInt(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text);
    }

    /**
     * Ends the message with a single quote after the value; a null value fails with
     * NullPointerException first.
     */
    public static void throwMalformedCookie(Object value, String message) throws MalformedCookieException {
        throw new MalformedCookieException(new StringBuilder(message).append(value.toString()).append("'")
                .toString());
    }

    public static void throwIllegalStateWithPair(String message, Object first, Object second) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).toString());
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsWrapper) {
        // Calling getClass here throws NullPointerException for a null view before any insets are
        // read.
        view.getClass();
        // Pads all four sides from the insets of type mask 519 and returns the insets object as
        // received, so it still reaches later listeners.
        Insets windowInsetsData = insetsWrapper.getInsets(519);
        windowInsetsData.getClass();
        view.setPadding(windowInsetsData.left, windowInsetsData.top, windowInsetsData.right, windowInsetsData.bottom);
        return insetsWrapper;
    }

    /**
     * The animated value is cast to Float, so the animator must produce floats (for example from
     * ValueAnimator.ofFloat) or this throws ClassCastException.
     */
    public final void onAnimationUpdate(ValueAnimator animation, View view) {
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
                // One value sets both axes, so the view scales without distortion.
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
        // The click only calls AppConfiguration.setIsFirstInsertSp.
        AppConfiguration.setIsFirstInsertSp();
    }

    @Override
    public final void onInfo(int what, int extra, Object info) {
        CropRotateMirrorActivity.Companion companion = CropRotateMirrorActivity.Companion;
    }

    /**
     * Accepts any mode; values other than 17, 18 and 19 fall back to alpha.
     */
    public MultiComponent(int mode) {
        this.mode = mode;
    }
}
