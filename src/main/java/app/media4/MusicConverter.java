/*
 * Copies music settings from model objects into the native editor's audio and video objects.
 * applyMusicFilter picks a filter for a VideoObject in order: the media object's own, then the
 * scene callback's, else MUSIC_FILTER_NORMAL. Only the custom type carries a SpeedCurve built by
 * buildCustomFilter, which buildFilterParams also feeds from a callback. createAudioObject builds
 * a native model from a Music path, sets trim and fades in milliseconds, and then either
 * configures and returns it or releases it and returns null.
 */
package app.media4;

import com.core.Music;
import com.core.models.MediaObject;
import com.core.models.MusicFilterType;
import com.core.models.MusicFilterType.MusicReverbOption;
import com.core.models.internal.SceneCallback;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.AudioObject.SpeedCurve;
import com.alvaza.internal.editor.modal.AudioObject.SpeedCurve.CurvePoint;
import com.alvaza.internal.editor.modal.NativeModel;
import com.alvaza.internal.editor.modal.VideoObject;
import exceptions.MediaException;

import java.util.ArrayList;

/**
 * 记录音乐的转换
 */
public class MusicConverter {

    public static void applyMusicFilter(VideoObject videoObject, MediaObject source, SceneCallback destCallback) {
        MusicFilterType filterType = source.getMusicFilterType();
        // A filter set on the media object wins, and the callback is not consulted. The enum
        // ordinal is what gets sent, so reordering MusicFilterType constants changes the value
        // passed on.
        if (filterType != null) { // 更新到VideoEditor
            AudioObject.SpeedCurve param = filterType == MusicFilterType.MUSIC_FILTER_CUSTOM
                    ? buildCustomFilter(source.getPitch(), source.getEchoParam(), source.getReverbParam()) : null;
            videoObject.setMusicFilter(filterType.ordinal(), param);
            return;
        }

        // The scene callback is used only when the media object has no filter, and again only the
        // custom type gets parameters.
        if (destCallback != null) {
            MusicFilterType sceFilterType = destCallback.getMusicFilterType();
            if (sceFilterType != null) {
                AudioObject.SpeedCurve sceFilterConfig = sceFilterType == MusicFilterType.MUSIC_FILTER_CUSTOM
                        ? buildFilterParams(destCallback) : null;

                videoObject.setMusicFilter(sceFilterType.ordinal(), sceFilterConfig);
                return;
            }
        }

        // 不需要音频过滤
        videoObject.setMusicFilter(MusicFilterType.MUSIC_FILTER_NORMAL.ordinal(), null);
    }

    /**
     * Maps the callback's mix and its secondary and third option arrays onto buildCustomFilter's
     * three arguments, in that order.
     */
    public static SpeedCurve buildFilterParams(SceneCallback callback) {
        float first = callback.getMix();
        MusicReverbOption[] secondOptions = callback.getSecondaryOptions();
        MusicReverbOption[] thirdOptions = callback.getThirdOptions();
        return buildCustomFilter(first, secondOptions, thirdOptions);
    }

    /**
     * 将 Music 转换为 AudioObject，时间区间无效时释放并返回 null
     */
    public static AudioObject createAudioObject(Music f) throws MediaException {
        // A model that is not an AudioObject, whatever createModel returns, ends in a
        // MediaException.
        NativeModel transModel = EnhanceVideoEditor.createModel(null, f.path, true);
        if (transModel instanceof AudioObject) {
            AudioObject ntwObj = (AudioObject) transModel;
            // Times in seconds become whole milliseconds by truncation; for example, 2.5 becomes
            // 2500.
            ntwObj.setTrimRange((int) (1000 * f.startTime), (int) (1000 * f.endTime));
            ntwObj.setFadeInOut((int) (1000 * f.fadeInTime), (int) (1000 * f.fadeOutTime));
            // The object is kept only when getOffsetX is less than getOffsetY, or both are 0;
            // otherwise it is released and null is returned.
            if (ntwObj.getOffsetX() < ntwObj.getOffsetY() || (ntwObj.getOffsetY() == ntwObj.getOffsetX() && ntwObj.getOffsetX() == 0)) {
                if (f.audioObject != null) { // 音量优先取自 audioObject
                    ntwObj.setVolume(f.audioObject.getVolume());
                } else {
                    ntwObj.setVolume(f.volume);
                }

                ntwObj.setSpeed(f.speed, f.looped);

                // A null point list becomes an empty list rather than null.
                if (f.speedCurvePoints == null) {
                    ntwObj.setCurvePoints(new ArrayList<>());
                } else {
                    // The points are copied into a new list, so later changes to
                    // f.speedCurvePoints do not reach the native object.
                    ArrayList curves2 = new ArrayList(f.speedCurvePoints);
                    ntwObj.setCurvePoints(curves2);
                }

                ntwObj.setFadeCurve((int) (f.fadeInCurve * 1000), (int) (f.fadeOutCurve * 1000));
                ntwObj.setMode(f.reverbDelay);
                ntwObj.setFeedback(f.reverbFeedback);
                ntwObj.setPreset((byte) f.reverbPreset);
                ntwObj.setEnabled(true);

                MusicFilterType filteType = f.filterType;
                // The filter is set only when one is given; the custom type builds its curve from
                // pan and the two option arrays.
                if (filteType != null) {
                    SpeedCurve param = filteType == MusicFilterType.MUSIC_FILTER_CUSTOM
                            ? buildCustomFilter(f.pan, f.reverbOptions, f.reverbOptionsSecondary) : null;

                    ntwObj.setFilter(f.filterType.ordinal(), param);
                }

                return ntwObj;
            }

            ntwObj.release();
            return null;
        }

        throw new MediaException("Add invalid music..");
    }

    /**
     * Builds a SpeedCurve from a float mapped linearly to the middle value and two option arrays
     * converted one by one through toReverOption.
     */
    public static SpeedCurve buildCustomFilter(float first, MusicReverbOption[] options, MusicReverbOption[] secondOptions) {
        SpeedCurve destConfig = new SpeedCurve();

        // For example, first = 0 gives 0.8655366, and first = 1 gives 1.15535274.
        float mix = first * 0.28981614F + 0.8655366F;
        destConfig.setMiddleValue(mix);

        // 设置自定义配置的参数
        CurvePoint[] nativeOptions = null;
        // A null array yields null extra points, while an empty array yields an empty CurvePoint
        // array.
        int arrayLen = options == null ? 0 : options.length;
        if (options != null) {
            nativeOptions = new CurvePoint[arrayLen];
        }

        int i = 0;
        for (; i < arrayLen; i++) {
            nativeOptions[i] = options[i].toReverOption();
        }

        destConfig.setExtraPoints(nativeOptions);

        CurvePoint[] nativeOptions2 = null;
        // The second array is converted the same way and goes to setPoints, with the same null
        // rule.
        int arrayLen2 = secondOptions == null ? 0 : secondOptions.length;
        if (secondOptions != null) {
            nativeOptions2 = new CurvePoint[arrayLen2];
        }
        i = 0;
        for (; i < arrayLen2; i++) {
            nativeOptions2[i] = secondOptions[i].toReverOption();
        }
        destConfig.setPoints(nativeOptions2);
        return destConfig;
    }
}
