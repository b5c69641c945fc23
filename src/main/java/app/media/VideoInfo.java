/*
 * Holds a video's path, probed duration and configuration, and returns selected properties as
 * strings.
 */
package app.media;

import com.core.models.VideoConfig;
import com.alvaza.recorder.api.RecorderCore;

import app.media4.VideoRenderHelper;

import mediacodec.util.SwitchAdapter;

public class VideoInfo {
    public String path;
    public float duration;
    public VideoConfig videoConfig;

    public final void setPath(String str) {
        if (str != null) {
            path = str;
            videoConfig = new VideoConfig();
            // This must run before getInfo, because indexes 1 to 6 read the config and duration
            // filled in here.
            duration = VideoRenderHelper.readMediaDuration(str, videoConfig, true);

            return;
        }

        SwitchAdapter.throwIllegalArgument();
    }

    /**
     * Index 0 reports yes or no for the encrypted flag, 1 to 4 give bitrate, width, height and
     * frame rate, 5 the duration and 6 the audio bitrate. Any other index gives an empty string;
     * for example, index 2 on a 1280-wide video returns "1280".
     */
    public final String getInfo(int i) {

        if (i == 0) {
            int encryptVideo = RecorderCore.apiIsRDEncyptVideo(path);
            if (encryptVideo == 1) {
                return "yes";
            } else {
                return "no";
            }
        } else if (i == 1) {
            return videoConfig.getVideoEncodingBitRate() + "";
        } else if (i == 2) {
            return videoConfig.getVideoWidth() + "";
        } else if (i == 3) {
            return videoConfig.getVideoHeight() + "";
        } else if (i == 4) {
            return videoConfig.getVideoFrameRate() + "";
        } else if (i == 5) {
            return duration + "";
        } else if (i == 6) {
            return videoConfig.getAudioBitrate() + "";
        } else {
            return "";
        }
    }
}
