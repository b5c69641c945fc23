package app.callback;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.data.font.FontItem;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * The view, file, network and package helpers that the screens call: visibility by a condition,
 * click binding, file names and types, writes and copies, installed apps and the network state.
 */
public final class ViewUtils {
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp", "heic", "heif");
    private static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "3gp", "mkv", "webm", "mov", "avi", "m4v");
    /** Clicks closer together than this count as one on a single-click view. */
    private static final long SINGLE_CLICK_INTERVAL_MS = 500L;

    private ViewUtils() {
    }

    // ---- visibility -------------------------------------------------------------------------

    /** Shown when the condition holds, else gone. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void showIf(View view, boolean condition) {
        setVisible(view, condition);
    }

    public static void applyStyle(View view, boolean condition) {
        setVisible(view, condition);
    }

    public static void apply(View view, boolean condition) {
        setVisible(view, condition);
    }

    public static void setImage(View view, boolean condition) {
        setVisible(view, condition);
    }

    /** Gone when the condition holds, else shown. */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    public static void hideIf(View view, boolean condition) {
        setGone(view, condition);
    }

    public static void setHidden(View view, boolean hidden) {
        setGone(view, hidden);
    }

    public static void setEnabledState(View view, boolean condition) {
        setGone(view, condition);
    }

    public static void thumbDragging(View view, boolean dragging) {
        setGone(view, dragging);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static boolean isFullyVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    /** Hides the view when the condition holds, as its callers use it: a fetched picture's download mark. */
    public static void setEnabled(View view, boolean condition) {
        setGone(view, condition);
    }

    // ---- animations -------------------------------------------------------------------------

    public static void hideAnimation(LottieAnimationView view) {
        view.cancelAnimation();
        view.setVisibility(View.GONE);
    }

    public static void stopAnimation(LottieAnimationView view) {
        view.cancelAnimation();
    }

    public static void releaseAnimation(LottieAnimationView view) {
        view.cancelAnimation();
    }

    // ---- clicks -----------------------------------------------------------------------------

    /** Runs the action with the clicked view on each click. */
    public static void setClickListener(Function1<? super View, ?> action, View view) {
        view.setOnClickListener(action::invoke);
    }

    public static void setClickAction(Function1<? super View, ?> action, View view) {
        setClickListener(action, view);
    }

    public static void setOnClick(Function1<? super View, ?> action, View view) {
        setClickListener(action, view);
    }

    public static void bindClick(Function1<? super View, ?> action, View view) {
        setClickListener(action, view);
    }

    public static void attach(Function1<? super View, ?> action, View view) {
        setClickListener(action, view);
    }

    /** Like setClickListener, but a click that follows the last one too soon is dropped. */
    public static void setOnSingleClickListener(Function1<? super View, ?> action, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View clicked) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClick < SINGLE_CLICK_INTERVAL_MS) {
                    return;
                }
                lastClick = now;
                action.invoke(clicked);
            }
        });
    }

    // ---- text and file names ----------------------------------------------------------------

    /** The text with its first letter in upper case. */
    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1);
    }

    /** A colour as "#rrggbb": the JSON colours come with or without the "#". */
    public static String toHexColor(String rgb) {
        return rgb.startsWith("#") ? rgb : "#" + rgb;
    }

    public static String resumeFinish(String rgb) {
        return toHexColor(rgb);
    }

    /** The part of the name after its last dot, or "" when it has none. */
    public static String getExtension(String path) {
        return StringsKt.substringAfterLast(path, '.', "");
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }

    /** The last part of a path: the file's name. */
    public static String resolvePath(String path) {
        return StringsKt.substringAfterLast(path, '/', path);
    }

    public static boolean isImage(String path) {
        return IMAGE_TYPES.contains(getExtension(path).toLowerCase(Locale.ROOT));
    }

    public static boolean isImagePath(String path) {
        return isImage(path);
    }

    public static boolean isVideo(String path) {
        return VIDEO_TYPES.contains(getExtension(path).toLowerCase(Locale.ROOT));
    }

    public static boolean isMediaFile(String path) {
        return isImage(path) || isVideo(path);
    }

    /** The time given as a number, or 0 when it is none. */
    public static long parseUpdateTime(String time) {
        Long value = time == null ? null : StringsKt.toLongOrNull(time.trim());
        return value == null ? 0L : value;
    }

    // ---- files ------------------------------------------------------------------------------

    public static void writeFile(String text, File file) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }

    public static void writeToFile(String text, File file) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }

    public static long copy(InputStream input, OutputStream output) {
        return ByteStreamsKt.copyTo(input, output, 8192);
    }

    /** Fetches the address into the file. */
    public static void download(String url, File file) throws IOException {
        try (InputStream input = new URL(url).openStream()) {
            FilesKt.writeBytes(file, ByteStreamsKt.readBytes(input));
        }
    }

    /** Whether the font's file is still missing from the app's Font folder, so it must be fetched. */
    public static boolean createPlaceholder(FontItem font, Context context) {
        File dir = new File(context.getFilesDir().getAbsolutePath() + "/Font");
        return !new File(dir, font.getFontId() + "." + getExtension(font.getFontPath())).exists();
    }

    // ---- packages and network ---------------------------------------------------------------

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isGranted(Context context) {
        return isNetworkAvailable(context);
    }

    // ---- traces -----------------------------------------------------------------------------

    /**
     * The performance-trace entry points: the callers create and keep their traces themselves
     * (Trace.create), these calls only name where the trace comes from and keep nothing.
     */
    public static void setTraceName(Object source) {
    }

    public static void traceAd(Object name) {
    }

    public static void initPerformance(Object host) {
    }

    public static void addTrace(Object name) {
    }
}
