/*
 * Holds a fixed reference to the video edit activity, given at construction and never replaced.
 */
package app.editor;

import com.dralatro.ve.activity.VideoEditActivity;

public final class BannerAdManager {

    public final VideoEditActivity activity;

    public BannerAdManager(VideoEditActivity activity) {
        this.activity = activity;
    }
}
