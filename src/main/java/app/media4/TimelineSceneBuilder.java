/*
 * Holds the video and playback views, a list of registered items, and logic that rebuilds a
 * scene's background-color layer inside a group. The bound image object is removed, a new
 * background image is inserted before the group's first child, and only then is the old object
 * released. virtualVideo must be set before addSceneBackground runs, because its sceneHolder is
 * read there.
 */
package app.media4;

import android.graphics.Rect;

import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.core.models.PermutationMode;
import com.core.models.Scene;
import com.core.models.internal.VScene;
import com.alvaza.internal.editor.EnhancePlaybackView;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;

/**
 * Collects timeline items and adds the background color layer of a scene
 * to its group. Reads sceneHolder from the virtualVideo instance at call time.
 */
public class TimelineSceneBuilder {

    public final VirtualVideoView videoView;
    public final EnhancePlaybackView playbackView;
    // The same view under the name VirtualVideo reads.
    public final EnhancePlaybackView editor;

    public VirtualVideo virtualVideo;

    // Items registered through addItem.
    public final ArrayList<M> items = new ArrayList<>();

    public TimelineSceneBuilder(
            VirtualVideoView videoView,
            EnhancePlaybackView playbackView) {
        this.videoView = videoView;
        this.playbackView = playbackView;
        this.editor = playbackView;
    }

    public final void addItem(M item) {
        items.add(item);
    }

    public final void addSceneBackground(Scene scene, MGroup onTimeline) {
        // A null group makes the call a no-op.
        if (onTimeline == null) {
            return;
        }
        // Seconds to milliseconds, truncated: 2.5 gives 2500.
        int duration = (int) (scene.getDuration() * 1000.0f);
        VScene extScene = scene.getExtScene();
        VisualM boundObject = extScene.getBindImageObject();
        if (boundObject != null) {
            // Removed before the new layer is added so the group does not hold both.
            onTimeline.remove(boundObject);
        }
        Rect sceneRect = extScene.getSceneRect();
        PermutationMode mode = scene.getPermutationMode();
        // Read at call time, so the current pending media and cache are used.
        EnhanceEditorSession sh = virtualVideo.sceneHolder;
        ImageObject img = extScene.createBGColorImageObject(
                false, 0, duration,
                sceneRect, mode,
                sh.pendingMedia,
                sh.cacheHolder
        );
        if (img != null) {
            // Inserting before child 0 puts the background ahead of all existing children.
            onTimeline.addChild(img, onTimeline.getChild(0));
        }
        onTimeline.setChildrenDarkness(false);
        if (boundObject != null) {
            // Released last, after it has left the group and a replacement is in place.
            boundObject.release();
        }
    }
}
