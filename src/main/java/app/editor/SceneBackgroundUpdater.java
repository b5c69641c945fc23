/*
 * Writes an edited scene back into the activity's pending clip list. When isAll is set, it copies
 * that background choice to every other scene, either as a solid color or as a blurred background
 * built from each scene's own first media. Both paths record the choice in the scene's
 * ExtSceneParam tag, reusing an existing tag or creating a new one. They then refresh the preview,
 * update the music buttons and commit the scenes.
 */
package app.editor;

import exceptions.MediaException;
import com.core.VirtualVideo;
import com.core.models.AspectRatioFitMode;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.model.ExtSceneParam;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.ve.activity.VideoEditActivity;

import java.util.List;

/**
 * Applies background color/blur to a scene, optionally propagating to all scenes.
 */
public final class SceneBackgroundUpdater {

    public final VideoEditActivity activity;

    public SceneBackgroundUpdater(VideoEditActivity activity) {
        this.activity = activity;
    }

    public final void applySceneBackgroundColor(int pos, Scene scene, int color, boolean isAll) {
        // The edited scene is stored at pos before propagation, so pos must be a valid index into
        // the pending list. The loops below skip that index.
        activity.getPendingClips().set(pos, scene);
        if (isAll) {
            List clips = activity.getPendingClips();
            VirtualVideo virtualVideo = activity.virtualVideo;
            int size = clips.size();
            // Give every other scene the same background color.
            for (int i = 0; i < size; i++) {
                // For example, with pos 1 and three clips, scenes 0 and 2 are changed and scene 1
                // keeps what the caller passed.
                if (i != pos) {
                    Scene other = (Scene) clips.get(i);
                    other.setBackground(color);
                    Object tag = other.getTag();
                    ExtSceneParam param;
                    if (tag instanceof ExtSceneParam) {
                        param = (ExtSceneParam) tag;
                    } else {
                        param = new ExtSceneParam();
                    }
                    param.setColor(color);
                    param.setBgPath(null);
                    other.setTag(param);
                    // With no virtual video, only the scene objects and their tags change, and the
                    // timing updates are skipped.
                    if (virtualVideo != null) {
                        virtualVideo.updateSceneTiming(other, true);
                    }
                }
            }
        }
        activity.getPreviewHolder().epvPreview.prepareEnhance();
        activity.updateMusicButtons();
        activity.commitScenes();
    }

    public final void applySceneBackgroundBlur(int pos, Scene scene, float blurLevel, boolean isAll) {
        activity.getPendingClips().set(pos, scene);
        if (isAll) {
            List clips = activity.getPendingClips();
            VirtualVideo virtualVideo = activity.virtualVideo;
            int videoWidth = activity.getPreviewHolder().epvPreview.getVideoWidth();
            int videoHeight = activity.getPreviewHolder().epvPreview.getVideoHeight();
            int size = clips.size();
            // Give every other scene a blurred copy of its own first media as background.
            for (int i = 0; i < size; i++) {
                if (i != pos) {
                    Scene other = (Scene) clips.get(i);
                    // Assumes every other scene holds at least one media item, and uses that first
                    // item as the blur source.
                    MediaObject media = (MediaObject) other.getAllMedia().get(0);
                    String mediaPath = media.getMediaPath();
                    Object tag = other.getTag();
                    ExtSceneParam param;
                    if (tag instanceof ExtSceneParam) {
                        param = (ExtSceneParam) tag;
                    } else {
                        param = new ExtSceneParam();
                    }
                    // The tag gets the media path with Integer.MIN_VALUE in place of a color. This
                    // happens before the try, so the tag keeps these values even if building the
                    // background fails.
                    param.setColor(Integer.MIN_VALUE);
                    param.setBgPath(mediaPath);
                    other.setTag(param);
                    try {
                        MediaObject background = new MediaObject(mediaPath);
                        background.setAspectRatioFitMode(AspectRatioFitMode.KEEP_ASPECTRATIO);
                        // The background takes the source media's trim range and clip rectangle,
                        // so it covers the same time span and crop as the source.
                        background.setTimeRange(media.getTrimStart(), media.getTrimEnd());
                        background.setClipRectF(media.getClipRectF());
                        background.changeFilter(65548, blurLevel);
                        Utils.backgroundBlur(media, background, blurLevel, videoWidth, videoHeight);
                        other.setBackground(background);
                        if (virtualVideo != null) {
                            virtualVideo.updateSceneTiming(other, false);
                        }
                    } catch (MediaException e) {
                        // A MediaException only skips the background for this scene. The loop
                        // moves on to the next scene, and the refresh steps after it still run.
                        e.printStackTrace();
                    }
                }
            }
        }
        activity.getPreviewHolder().epvPreview.prepareEnhance();
        activity.updateMusicButtons();
        activity.commitScenes();
    }
}
