/*
 * Wraps a media object for recording. It builds an image layer sized to the media, with the
 * media's crop and rotation, and drives it through an EffectLayer player that uses kind 2 for
 * background media and 1 otherwise. Visibility and the timeline range are delegated to that
 * player, so the player is the single holder of playback state.
 */
package com.alvaza.recorder;

import com.core.models.MediaObject;
import com.alvaza.recorder.api.RecorderMediaObjectCtrl;
import com.alvaza.recorder.modal.VisualLayerCtrl;

/**
 * Function : 支持录制的MediaObject类型
 *
 */
public class MediaObjectEx extends MediaObject implements EffectController.EffectControllerProvider,RecorderMediaObjectCtrl {
    private final EffectLayer player;
    private boolean background;

    public MediaObjectEx(RecorderPreviewUtil previewUtil, MediaObject mediaObject, boolean isBackground) {
        super(mediaObject);
        background = isBackground;

        VisualLayerCtrl visualLayer = VisualLayerCtrl.createImage(mediaObject.getWidth(),
                mediaObject.getHeight(),previewUtil);
        visualLayer.setCrop(getClipRect());
        visualLayer.setRotation(getAngle());
        // player is assigned before setTimelineRange is called below, because the override
        // dereferences it.
        player = new EffectLayer("RecorderCore(mediaObject)",
                previewUtil, getMediaPath(), visualLayer,
                isBackground ? 2 : 1,mediaObject.isForceSWDecoder());
        setTimelineRange(mediaObject.getTimelineFrom(), mediaObject.getTimelineTo());
    }


    @Override
    public EffectController getController() {
        return player;
    }

    @Override
    public boolean isBackground() {
        return background;
    }

    @Override
    public boolean isVisibility() {
        return player.isVisibility();
    }

    @Override
    public MediaObject setTimelineRange(float mStartTime, float mEndTime) {

        super.setTimelineRange(mStartTime, mEndTime);

        player.setTimelineRange(mStartTime, mEndTime);
        // The speed is recomputed from getDuration each time the range changes, so the player
        // follows the new length.
        player.setSpeed(getDuration());
        return this;
    }

    @Override
    public void setVisibility(boolean visibility) {
        player.setVisibility(visibility);
    }

    @Override
    public MediaObject getMediaObject() {
        return this;
    }

}
