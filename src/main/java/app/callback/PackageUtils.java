package app.callback;

import android.content.Context;
import android.view.View;
import android.webkit.MimeTypeMap;

import java.util.Locale;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Dispatchers;

/**
 * Holder of the helpers that callers name through it: the view, file and package helpers, and the
 * coroutine context that background work runs in.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** The view, file and package helpers, as in app.callback.ViewUtils. */
    public static final class ViewUtils {
        private ViewUtils() {
        }

        public static void setVisible(View view, boolean visible) {
            app.callback.ViewUtils.setVisible(view, visible);
        }

        public static boolean isVisible(View view) {
            return app.callback.ViewUtils.isVisible(view);
        }

        public static void bindClickListener(Function1<? super View, ?> action, View view) {
            app.callback.ViewUtils.setClickListener(action, view);
        }

        public static void setOnClick(Function1<? super View, ?> action, View view) {
            app.callback.ViewUtils.setClickListener(action, view);
        }

        public static void setClickAction(Function1<? super View, ?> action, View view) {
            app.callback.ViewUtils.setClickListener(action, view);
        }

        public static String getExtension(String path) {
            return app.callback.ViewUtils.getExtension(path);
        }

        public static String getFileExtension(String path) {
            return app.callback.ViewUtils.getExtension(path);
        }

        /** The MIME type that the file's extension names, or "image/*" when it names none. */
        public static String getMediaType(String path) {
            String type = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(getExtension(path).toLowerCase(Locale.ROOT));
            return type != null ? type : "image/*";
        }

        public static boolean isAppInstalled(Context context, String packageName) {
            return app.callback.ViewUtils.isAppInstalled(context, packageName);
        }

        public static boolean isPackageInstalled(Context context, String packageName) {
            return app.callback.ViewUtils.isAppInstalled(context, packageName);
        }

        /** A performance-trace entry point, as app.callback.ViewUtils.traceAd. */
        public static void handle(Object source) {
        }
    }

    /** The coroutine context of background work. */
    public static final class AnimationDefaults {
        public static final CoroutineContext DEFAULT_INTERPOLATOR = Dispatchers.getIO();

        private AnimationDefaults() {
        }
    }
}
