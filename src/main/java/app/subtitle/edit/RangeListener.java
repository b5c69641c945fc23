/*
 * Listens to a RangeSeekBar for VolumeFragment2. A user drag writes the left thumb value, cut to
 * an int, into the fragment's paramData as the factor and pushes it to the editor video as its mix
 * factor. When a user drag ends, playback starts if it is not already running.
 */
package app.subtitle.edit;

import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.OnRangeChangedListener;


import com.core.VirtualVideo;
import com.dralatro.maker.publik.IPlayer;
import com.dralatro.maker.publik.IVideoMusicEditor;
import com.dralatro.maker.publik.utils.IParamData;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;

public final class RangeListener implements OnRangeChangedListener {
    public final VolumeFragment2 host;

    /**
     * Records whether the latest range change came from the user. onStopTrackingTouch reads it so
     * that programmatic changes never start playback.
     */
    public boolean fromUser;

    public RangeListener(VolumeFragment2 fragment) {
        this.host = fragment;
    }

    @Override
    public final void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        this.fromUser = isFromUser;
        if (isFromUser) {
            VolumeFragment2 fragment = host;
            IParamData paramData = fragment.paramData;
            paramData.getClass();
            // Example: a leftValue of 37.8 gives a factor of 37. The value sent to the video is
            // read back from paramData, not taken from leftValue.
            paramData.setFactor((int) leftValue);
            IVideoMusicEditor editor = fragment.editorHandler;
            VirtualVideo editorVideo = editor.getEditorVideo();
            editorVideo.setMixFactor(fragment.paramData.getFactor());
        }
    }

    @Override
    public final void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        if (fromUser) {
            VolumeFragment2 fragment = host;
            IPlayer player = fragment.editorHandler;
            player.getClass();

            if (!player.isPlaying()) {
                IPlayer currentPlayer = fragment.editorHandler;
                currentPlayer.getClass();
                currentPlayer.start();
            }
        }
    }
}
