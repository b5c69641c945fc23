package app.callback;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Small helpers of the status and share screens: which files are status media, the media kind of
 * a path, and hiding a view.
 */
public final class ButtonStyler {
    private ButtonStyler() {
    }

    /** A picture or video file; the folder's other files (such as .nomedia) are not statuses. */
    public static boolean isStatusMedia(String path) {
        return ViewUtils.isImage(path) || ViewUtils.isVideo(path);
    }

    /** "video" for a video file, else "image". */
    public static String mediaTypeOf(String path) {
        return ViewUtils.isVideo(path) ? "video" : "image";
    }

    /** Hides the view (GONE) when gone is true, else shows it. */
    public static void gone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** Several tabs scroll; a single one fills the bar. */
    public static void styleTabs(TabLayout tabLayout, boolean several) {
        tabLayout.setTabMode(several ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
    }
}
