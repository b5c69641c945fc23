/*
 * Static helpers for an editor whose timeline is a list of scenes laid end to end, so every time
 * lookup sums scene durations, converted to milliseconds with Utils.s2ms or kept in the scenes'
 * own float units. The helpers convert between scene index and timeline time, collect freeze
 * effects onto whole-scene ranges, and build a VirtualVideo from stripped copies of the scenes.
 * They also mirror a media's flip state and crop, manage filter config lists, and keep per-media
 * parameters in a VideoOb tag holding an IMediaParamImp. insertFreezeFrame combines several of
 * these: it finds the scene under a time, then either places a freeze-frame scene beside it or
 * splits it in two with copyBackground and puts the freeze scene between the halves.
 */
package app.ui.helper;

import android.graphics.Rect;
import android.text.TextUtils;

import com.core.VirtualVideo;
import com.core.models.EffectInfo;
import com.core.models.FlipType;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.core.models.VisualFilterConfig;
import com.dralatro.maker.publik.adapter.EffectsDataAdapter;
import com.dralatro.maker.publik.model.EffectFilterInfo;
import com.dralatro.maker.publik.model.EffectsTag;
import com.dralatro.maker.publik.model.ExtPicInfo;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.ui.edit.ThumbNailLineGrop;
import com.dralatro.maker.publik.utils.IMediaParamImp;
import com.dralatro.maker.publik.utils.Utils;

import exceptions.MediaException;

import java.util.ArrayList;
import java.util.List;

public final class CoverConstants implements app.cover.SceneCoverHelper {
    public static final int DEFAULT_INDEX = 0;
    public int currentIndex;
    /** The editor panel that follows the playhead: 8 while the background panel is open, else 0. */
    public int mode;

    /**
     * Returns the start and end time (ms) of the scene at the given index, clamped to the list bounds.
     */
    public static int[] getSceneTimeRange(int index, List<Scene> list) {
        // Clamps into [0, size - 1], but the list must be non-empty, since an empty list still
        // leads to list.get(0). For example, with scenes of 2000, 3000 and 4000 ms and index 5,
        // the index clamps to 2, the start is 2000 + 3000 = 5000 and the end is 9000.
        int currentIndex = Math.max(0, Math.min(index, list.size() - 1));
        int startTime = 0;
        for (int i = 0; i < currentIndex; i++) {
            startTime += Utils.s2ms(list.get(i).getDuration());
        }
        int sceneDuration = Utils.s2ms(list.get(currentIndex).getDuration());
        int endTime = startTime + sceneDuration;
        return new int[]{startTime, endTime};
    }

    //冻结效果
    public static ArrayList<EffectInfo> getFreezeEffects(ArrayList<Scene> list) {
        // Only the first media of each scene is read, so every scene needs at least one media.
        // Each matching effect is rebuilt with the same filter id, tag and type and spans its
        // whole scene. Times stay in scene-duration units: with scenes of 2 and 3, a freeze effect
        // in the second gets the range 2 to 5.
        ArrayList<EffectInfo> result = new ArrayList<>();
        float time = 0F;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Scene scene = list.get(i);
            ArrayList<EffectInfo> effectInfos = scene.getAllMedia().get(0).getEffectInfos();
            if (effectInfos != null && effectInfos.size() > 0) {
                for (EffectInfo info : effectInfos) {
                    Object tag = info.getTag();
                    if (tag instanceof EffectsTag
                            && EffectsDataAdapter.isFreeze(((EffectsTag) tag).getEffectType())) {
                        EffectInfo effectInfo = new EffectInfo(info.getFilterId());
                        effectInfo.setTag(info.getTag());
                        effectInfo.setEffectType(info.getEffectType());
                        effectInfo.setTimelineRange(time, scene.getDuration() + time);
                        result.add(effectInfo);
                    }
                }
            }
            // Advances even for scenes without effects, so later ranges stay aligned with the
            // timeline.
            time += scene.getDuration();
        }
        return result;
    }

    /**
     * Start time (ms) of the scene at the given index.
     */
    public static int getSceneStartTime(int index, ArrayList<Scene> list) {
        // There is no lower clamp, but a negative index gives 0 because the loop never runs. An
        // index past the end yields the last scene's start, and an empty list returns 0.
        int currentIndex = Math.min(index, list.size() - 1);
        int startTime = 0;
        for (int i = 0; i < currentIndex; i++) {
            startTime += Utils.s2ms(list.get(i).getDuration());
        }
        return startTime;
    }

    // Check if rotation is approximately 90/270 degrees (that means width and height swap)
    public static boolean isRotatedSideways(MediaObject media) {
        // The bounds are inclusive, so 45 and 135 count as sideways and 180 does not: 180 is 90
        // away from both 90 and 270.
        int angle = media.getShowAngle() % 360;
        return Math.abs(angle - 90) <= 45 || Math.abs(angle - 270) <= 45;
    }

    /**
     * Scenes are added in list order, so times in the virtual video match the index and time
     * helpers here.
     */
    public static VirtualVideo buildVirtualVideo(ArrayList<Scene> list) {
        VirtualVideo virtualVideo = new VirtualVideo();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // 需要深拷贝，防止污染数据层
            Scene sceneCopy = list.get(i).copy();

            // 不把时间轴滤镜/转场带进虚拟合成
            List<MediaObject> allMedia = sceneCopy.getAllMedia();
            int mediaCount = allMedia.size();
            for (int j = 0; j < mediaCount; j++) {
                allMedia.get(j).setEffectInfos(null);
            }
            sceneCopy.setTransition(null);
            virtualVideo.addScene(sceneCopy);
        }
        return virtualVideo;
    }

    public static void initVideoOb(MediaObject media, int start, ExtPicInfo picInfo) {
        // An existing tag is left alone, so only the first call's start and picInfo are kept.
        if (null == media.getTag()) {
            media.setTag(new VideoOb(
                    media.getTrimStart(), media.getTrimEnd(),
                    media.getTrimStart(), media.getTrimEnd(), media.getTrimStart(), media.getTrimEnd(), start,
                    picInfo, 1));
        }
    }

    /**
     * Returns the first scene whose cumulative end exceeds timeMs, so a boundary time belongs to
     * the next scene. With 2000 and 3000 ms, a time of 2000 gives index 1 and 5000 falls back to
     * 1. An empty list returns -1.
     */
    public static int getSceneIndexAt(int timeMs, ArrayList<Scene> list) {
        int currentTime = 0;
        int size = list.size();
        for (int index = 0; index < size; index++) {
            currentTime += Utils.s2ms(list.get(index).getDuration());
            if (timeMs < currentTime) {
                return index;
            }
        }
        // Fallback to last if not found (e.g., exactly at end)
        return size - 1;
    }

    public static void flipMediaObject(MediaObject media, boolean isFlipHorizontal) {
        boolean isSideways = isRotatedSideways(media);
        // When the media is rotated sideways its axes are turned, so a horizontal request becomes
        // a vertical flip and the reverse.
        boolean shouldFlipHorizontal = isSideways ? !isFlipHorizontal : isFlipHorizontal;
        FlipType flipType = media.getFlipType();
        // This branch toggles the horizontal part of the flip type. The crop is mirrored across
        // the width, where new left = width - old right: width 1000 with a crop of 100..400
        // becomes 600..900. When a vertical flip is already present, the mirror happens only if
        // the media is sideways.
        if (shouldFlipHorizontal) {
            Rect oldCrop = media.getClipRect();
            if (flipType == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
                media.setFlipType(FlipType.FLIP_TYPE_VERTICAL);
                if (isRotatedSideways(media)) {
                    oldCrop.set(
                            media.getWidth() - oldCrop.right, oldCrop.top,
                            media.getWidth() - oldCrop.left, oldCrop.bottom);
                }
            } else if (flipType == FlipType.FLIP_TYPE_HORIZONTAL) {
                media.setFlipType(FlipType.FLIP_TYPE_NONE);
                oldCrop.set(
                        media.getWidth() - oldCrop.right, oldCrop.top,
                        media.getWidth() - oldCrop.left, oldCrop.bottom);
            } else if (flipType == FlipType.FLIP_TYPE_VERTICAL) {
                media.setFlipType(FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL);
                if (isRotatedSideways(media)) {
                    oldCrop.set(
                            media.getWidth() - oldCrop.right, oldCrop.top,
                            media.getWidth() - oldCrop.left, oldCrop.bottom);
                }
            } else {
                media.setFlipType(FlipType.FLIP_TYPE_HORIZONTAL);
                oldCrop.set(
                        media.getWidth() - oldCrop.right, oldCrop.top,
                        media.getWidth() - oldCrop.left, oldCrop.bottom);
            }
        } else {
            // This branch toggles the vertical part of the flip type. The crop is mirrored across
            // the height only when no horizontal flip is present beforehand: from
            // VERTICAL_HORIZONTAL or HORIZONTAL the crop is left as is.
            Rect oldCrop = media.getClipRect();
            if (flipType == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
                media.setFlipType(FlipType.FLIP_TYPE_HORIZONTAL);
            } else if (flipType == FlipType.FLIP_TYPE_VERTICAL) {
                media.setFlipType(FlipType.FLIP_TYPE_NONE);
                oldCrop.set(
                        oldCrop.left, media.getHeight() - oldCrop.bottom,
                        oldCrop.right, media.getHeight() - oldCrop.top);
            } else if (flipType == FlipType.FLIP_TYPE_HORIZONTAL) {
                media.setFlipType(FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL);
            } else {
                media.setFlipType(FlipType.FLIP_TYPE_VERTICAL);
                oldCrop.set(
                        oldCrop.left, media.getHeight() - oldCrop.bottom,
                        oldCrop.right, media.getHeight() - oldCrop.top);
            }
        }
        // Runs after both branches, once the flip type and the crop Rect obtained from getClipRect
        // have been updated with set.
        media.refresh();
    }

    public static VisualFilterConfig findWatermarkConfig(List<VisualFilterConfig> list) {
        // A null or empty list gives null; otherwise the first config with a matching id wins and
        // later duplicates are ignored.
        if (list == null || list.size() == 0) return null;
        for (VisualFilterConfig config : list) {
            if (config.getId() == 65549) {
                return config;
            }
        }
        return null;
    }

    public static ArrayList<VisualFilterConfig> appendConfig(VisualFilterConfig config,
            List<VisualFilterConfig> list) {
        // Always returns a fresh list, so the caller's list is not modified. A null list counts as
        // empty and a null config is not appended: [a, b] plus c gives [a, b, c].
        ArrayList<VisualFilterConfig> newList = new ArrayList<>();

        if (list != null && list.size() > 0) {
            newList.addAll(list);
        }

        if (config != null) {
            newList.add(config);
        }

        return newList;
    }

    /**
     * 应用滤镜到一个场景中的所有媒体
     */
    public static void applyFilterToScene(Scene scene, String filterSortId, int filterIndex,
            VisualFilterConfig lookupConfig) {
        // A null scene or a null media list makes this a no-op.
        if (scene == null) return;
        List<MediaObject> mediaList = scene.getAllMedia();
        if (mediaList == null) return;

        int count = mediaList.size();
        for (int i = 0; i < count; i++) {
            MediaObject item = mediaList.get(i);

            Object tagObj = item.getTag();
            // An existing VideoOb has its parameters updated in place, or gets new ones if it has
            // none. Any other tag, null included, is replaced by a new VideoOb built from the
            // media, so the previous tag is dropped.
            if (tagObj instanceof VideoOb) {
                VideoOb vob = (VideoOb) tagObj;
                IMediaParamImp param = vob.getMediaParamImp();
                if (param != null) {
                    param.setFilterSortId(filterSortId);
                    param.setFilterIndex(filterIndex);
                    param.setLookupConfig(lookupConfig);
                } else {
                    vob.setMediaParamImp(new IMediaParamImp(filterSortId, filterIndex, lookupConfig));
                }
            } else {
                VideoOb vob = new VideoOb(item);
                vob.setMediaParamImp(new IMediaParamImp(filterSortId, filterIndex, lookupConfig));
                item.setTag(vob);
            }
        }
    }

    public static void copyBackground(Scene srcScene, Scene dstScene) {
        // When the background uses the same path as the first media, it is rebuilt with a new
        // MediaObject with its filter list copied into a new ArrayList. Other backgrounds are
        // copied with copy(), and a scene without background media passes on its background
        // colour.
        if (srcScene.getBackground() != null) {
            MediaObject empty = srcScene.getBackground();
            // Requires the source scene to hold at least one media.
            MediaObject firstMedia = srcScene.getAllMedia().get(0);
            if (empty != null && firstMedia != null
                    && TextUtils.equals(empty.getMediaPath(), firstMedia.getMediaPath())) {
                try {
                    MediaObject enh = new MediaObject(srcScene.getBackground());
                    enh.changeFilterList(new ArrayList<>(srcScene.getBackground().getFilterList()));
                    dstScene.setBackground(enh);
                } catch (MediaException e) {
                    e.printStackTrace();
                }
            } else {
                dstScene.setBackground(srcScene.getBackground().copy());
            }
        } else {
            dstScene.setBackground(srcScene.getBackgroundColor());
        }
    }

    /**
     * Follows the same tag rules as applyFilterToScene but with default parameters, so callers
     * always get a param attached to the media that they can write into.
     */
    public static IMediaParamImp getOrCreateParam(MediaObject media) {
        Object tagObj = media.getTag();
        if (tagObj instanceof VideoOb) {
            VideoOb videoOb = (VideoOb) tagObj;
            IMediaParamImp param = videoOb.getMediaParamImp();
            if (param != null) return param;
            IMediaParamImp newParam = new IMediaParamImp();
            videoOb.setMediaParamImp(newParam);
            return newParam;
        } else {
            VideoOb newVideoOb = new VideoOb(media);
            IMediaParamImp newParam = new IMediaParamImp();
            newVideoOb.setMediaParamImp(newParam);
            media.setTag(newVideoOb);
            return newParam;
        }
    }

    /**
     * Time uses scene-duration units. The scan stops at the first scene whose cumulative end
     * exceeds time. It returns true whenever such a scene exists, even if building the freeze
     * frame fails, and false only when time is at or past the total length.
     */
    public final boolean insertFreezeFrame(ArrayList<Scene> list, float time, ThumbNailLineGrop pictureSeries,
            int freezeIndex, EffectFilterInfo effectFilterInfo) {
        // A cut this close to either edge of a scene is not split; the freeze scene goes beside
        // the whole scene instead.
        final double SCENE_SPLIT_MIN_INTERVAL = 0.2;
        float startime = 0f;
        int size = list.size();
        for (int index = 0; index < size; index++) {
            Scene scene = list.get(index);
            startime += scene.getDuration();
            if (time < startime) {
                // This is the offset of time into the scene: the scene's start is startime - scene
                // duration. With scenes 2 and 3 and a time of 2.1, startime is 5 at index 1, so
                // the offset is 3 + 2.1 - 5 = 0.1 and the near-start case applies.
                float duration = scene.getDuration() + time - startime;
                if (duration <= SCENE_SPLIT_MIN_INTERVAL
                        || scene.getDuration() - duration <= SCENE_SPLIT_MIN_INTERVAL) {
                    try {
                        Scene freezeScene = new Scene();
                        //新建冻结帧
                        MediaObject freezeFrameMediaObject = new MediaObject(effectFilterInfo.getFreeZePath());
                        // The frame's length and effect come from effectFilterInfo, and the tag
                        // gets a fresh id from Utils.getEffectId.
                        freezeFrameMediaObject.setIntrinsicDuration(effectFilterInfo.getDuration());
                        EffectInfo info = new EffectInfo(effectFilterInfo.getCoreFilterId());
                        info.setTag(new EffectsTag(
                                effectFilterInfo.getFile(), effectFilterInfo.getName(),
                                effectFilterInfo.getType(),
                                Utils.getEffectId()));
                        ArrayList<EffectInfo> effectInfos = new ArrayList<>();
                        effectInfos.add(info);
                        freezeFrameMediaObject.setEffectInfos(effectInfos);
                        freezeFrameMediaObject.setClearImageDefaultAnimation(true);
                        freezeScene.addMedia(freezeFrameMediaObject);
                        // A cut near the end puts the freeze scene after the scene, at index + 1.
                        // A cut near the start puts it at index, shifting the scene right. For
                        // example, time 4.9 in the scenes above leaves 0.1 remaining, so it goes
                        // after.
                        if (scene.getDuration() - duration <= SCENE_SPLIT_MIN_INTERVAL) {
                            list.add(index + 1, freezeScene);
                            pictureSeries.addScene(index + 1, freezeScene);
                        } else {
                            list.add(index, freezeScene);
                            pictureSeries.addScene(index, freezeScene);
                        }
                        return true;
                    } catch (MediaException e) {
                        e.printStackTrace();
                        return true;
                    }
                } else {
                    // Split case: time 3.5 over scenes 2 and 3 gives an offset of 1.5 with 1.5
                    // remaining, so the scene becomes two halves.
                    ArrayList<MediaObject> leftList = new ArrayList<>();
                    ArrayList<MediaObject> rightList = new ArrayList<>();
                    List<MediaObject> medias = scene.getAllMedia();
                    for (MediaObject media : medias) {
                        if (null == media) continue;
                        MediaObject cope = media.copy();
                        // Scene time is scaled by speed to get source time: with trim start 10, an
                        // offset of 1.5 and speed 2, the left half covers 10..13 and the right
                        // half starts at 13.
                        cope.setTimeRange(cope.getTrimStart(), cope.getTrimStart() + duration * media.getSpeed());
                        cope.setAngle(media.getAngle());
                        cope.setEffectInfos(media.getEffectInfos());
                        cope.setSpeed(media.getSpeed());
                        leftList.add(cope);

                        MediaObject right = media.copy();
                        right.setAngle(media.getAngle());
                        right.setEffectInfos(media.getEffectInfos());
                        right.setSpeed(media.getSpeed());
                        float rightEnd = right.getTrimEnd();
                        // Images take their end from the scene's own length, the left half's
                        // start plus the whole scene, as an untrimmed image has no trim end.
                        if (Utils.isImage(right)) rightEnd = cope.getTrimStart() + scene.getDuration() * media.getSpeed();
                        right.setTimeRange(cope.getTrimStart() + duration * media.getSpeed(), rightEnd);
                        rightList.add(right);
                    }
                    Scene newScene = new Scene();
                    copyBackground(scene, newScene);
                    for (MediaObject media : leftList) {
                        newScene.addMedia(media);
                    }
                    // The left half replaces the original in place and the right half goes to
                    // index + 1. The freeze scene is then inserted at index + 1, which pushes the
                    // right half to index + 2, so the freeze sits between the halves.
                    list.set(index, newScene);

                    newScene = new Scene();
                    copyBackground(scene, newScene);
                    for (MediaObject media : rightList) {
                        newScene.addMedia(media);
                    }
                    list.add(index + 1, newScene);

                    try {
                        Scene freezeScene = new Scene();
                        //新建冻结帧
                        MediaObject freezeFrameMediaObject = new MediaObject(effectFilterInfo.getFreeZePath());
                        freezeFrameMediaObject.setIntrinsicDuration(effectFilterInfo.getDuration());
                        EffectInfo info = new EffectInfo(effectFilterInfo.getCoreFilterId());
                        info.setTag(new EffectsTag(
                                effectFilterInfo.getFile(), effectFilterInfo.getName(),
                                effectFilterInfo.getType(), Utils.getEffectId()));
                        ArrayList<EffectInfo> effectInfos = new ArrayList<>();
                        effectInfos.add(info);
                        freezeFrameMediaObject.setEffectInfos(effectInfos);
                        freezeFrameMediaObject.setClearImageDefaultAnimation(true);
                        freezeScene.addMedia(freezeFrameMediaObject);
                        list.add(index + 1, freezeScene);
                    } catch (MediaException e) {
                        // The split is already applied here, so on failure the list keeps both
                        // halves without a freeze scene and the method still returns true.
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        }

        // Also reached for an empty list.
        return false;
    }
}
