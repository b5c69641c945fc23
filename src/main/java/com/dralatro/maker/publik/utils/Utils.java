package com.dralatro.maker.publik.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.core.models.Scene;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.listener.IFixPreviewListener;
import com.dralatro.maker.publik.model.CollageInfo;
import com.dralatro.maker.publik.model.GraffitiInfo;
import com.dralatro.maker.publik.model.MOInfo;
import com.dralatro.maker.publik.model.StickerInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.core.models.EffectInfo;
import com.core.models.FlipType;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.VisualFilterConfig;
import com.core.models.caption.CaptionLiteObject;
import com.dralatro.maker.publik.model.ICommon;
import com.dralatro.maker.publik.model.SoundInfo;
import app.ui.helper.CoverConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Shared helpers of the editor: time units, list lookups, flips, ids and small device calls. */
public class Utils {

    private static final AtomicInteger WORD_ID = new AtomicInteger(1);
    private static final AtomicInteger EFFECT_ID = new AtomicInteger(1);

    /** Seconds to milliseconds. */
    public static int s2ms(float seconds) {
        return (int) (seconds * 1000);
    }

    public static int s2ms(double seconds) {
        return (int) (seconds * 1000);
    }

    /** Milliseconds to seconds. */
    public static float ms2s(int milliseconds) {
        return milliseconds / 1000.0f;
    }

    public static float ms2s(long milliseconds) {
        return milliseconds / 1000.0f;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T $(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public static boolean isImage(MediaObject mediaObject) {
        return mediaObject != null && mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE;
    }

    /** Position in the list of the timeline item with this id, -1 if none has it. */
    public static int getIndex(List<?> list, int id) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Object item = list.get(i);
                if (item instanceof ICommon && ((ICommon) item).getId() == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Position in the list of the sound with this id, -1 if none has it. */
    public static int getIndexs(List<SoundInfo> list, int id) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == id) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * The item on top (the last one) among those whose range holds the position in
     * milliseconds; the one with id preferId wins while it holds the position. Null if none does.
     */
    public static <T extends ICommon> T getTopItem(List<T> list, int position, int preferId) {
        T top = null;
        if (list != null) {
            for (int i = list.size() - 1; i >= 0; i--) {
                T item = list.get(i);
                if (item != null && item.getStart() <= position && position <= item.getEnd()) {
                    if (item.getId() == preferId) {
                        return item;
                    }
                    if (top == null) {
                        top = item;
                    }
                }
            }
        }
        return top;
    }

    /**
     * The effect on top among those whose time range holds the position in milliseconds; the one
     * whose hash is preferHash wins while it holds the position.
     */
    public static EffectInfo getTopItemByEffectList(List<EffectInfo> list, int position, int preferHash) {
        EffectInfo top = null;
        if (list != null) {
            float time = ms2s(position);
            for (int i = list.size() - 1; i >= 0; i--) {
                EffectInfo info = list.get(i);
                if (info != null && info.getStartTime() <= time && time <= info.getEndTime()) {
                    if (info.hashCode() == preferHash) {
                        return info;
                    }
                    if (top == null) {
                        top = info;
                    }
                }
            }
        }
        return top;
    }

    /** The filters the media's adjust parameters stand for; none for a null param. */
    public static List<VisualFilterConfig> getFilterList(IMediaParamImp param) {
        List<VisualFilterConfig> list = new ArrayList<>();
        if (param != null) {
            if (param.getLookupConfig() != null) {
                list.add(param.getLookupConfig());
            }
            VisualFilterConfig adjust = param.toAdjustConfig();
            if (adjust != null) {
                list.add(adjust);
            }
            if (param.getVignetteId() != -1 && !Float.isNaN(param.getVignette())) {
                list.add(new VisualFilterConfig(VisualFilterConfig.FILTER_ID_VIGNETTE).setDefaultValue(param.getVignette()));
            }
            if (param.getBeauty() != null) {
                list.add(param.getBeauty());
            }
        }
        return list;
    }

    /** Whether two lists hold the same items in the same order; no list is an empty one. */
    public static boolean isEquals(List<?> a, List<?> b) {
        return CommonStyleUtils.isEqualsSource(a, b);
    }

    /** Whether the point lies inside the polygon of the given corners. */
    public static boolean isContains(List<PointF> points, float x, float y) {
        if (points == null || points.size() < 3) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            PointF pi = points.get(i);
            PointF pj = points.get(j);
            if ((pi.y > y) != (pj.y > y) && x < (pj.x - pi.x) * (y - pi.y) / (pj.y - pi.y) + pi.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static int getWordId() {
        return WORD_ID.getAndIncrement();
    }

    public static int getEffectId() {
        return EFFECT_ID.getAndIncrement();
    }

    public static int getHash(String text) {
        return text == null ? 0 : text.hashCode();
    }

    public static String getDeviceId() {
        return java.util.UUID.nameUUIDFromBytes((Build.MANUFACTURER + Build.MODEL + Build.DEVICE).getBytes()).toString();
    }

    public static void autoToastNomal(Context context, int messageId) {
        if (context != null) {
            autoToastNomal(context, context.getString(messageId));
        }
    }

    public static void autoToastNomal(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** A short vibration as touch feedback. */
    public static void onVibrator(Context context) {
        if (context == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(30);
        }
    }

    /** The flip after a vertical flip of the media's current one. */
    public static FlipType onVerticalFlipType(MediaObject media) {
        FlipType type = media.getFlipType();
        if (type == FlipType.FLIP_TYPE_VERTICAL) {
            return FlipType.FLIP_TYPE_NONE;
        } else if (type == FlipType.FLIP_TYPE_HORIZONTAL) {
            return FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL;
        } else if (type == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
            return FlipType.FLIP_TYPE_HORIZONTAL;
        }
        return FlipType.FLIP_TYPE_VERTICAL;
    }

    /** The flip after a horizontal flip of the media's current one. */
    public static FlipType onHorizontalFlipType(MediaObject media) {
        FlipType type = media.getFlipType();
        if (type == FlipType.FLIP_TYPE_HORIZONTAL) {
            return FlipType.FLIP_TYPE_NONE;
        } else if (type == FlipType.FLIP_TYPE_VERTICAL) {
            return FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL;
        } else if (type == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
            return FlipType.FLIP_TYPE_VERTICAL;
        }
        return FlipType.FLIP_TYPE_HORIZONTAL;
    }

    /** The crop rect after turning the picture (of size photo) a quarter counter-clockwise, as showAngle 90 turns it. */
    public static RectF rotateClipRecF(RectF crop, RectF photo) {
        if (crop == null || photo == null) {
            return new RectF();
        }
        float width = photo.width();
        return new RectF(crop.top, width - crop.right, crop.bottom, width - crop.left);
    }

    /**
     * Fits the media's clip, whole and centered, into a frame of the given aspect ratio and sets
     * that as the media's show rect (normalized).
     */
    public static void fixMediaShowRectFByClip(MediaObject media, float frameAspect) {
        if (media == null || frameAspect <= 0) {
            return;
        }
        RectF clip = media.getClipRectF();
        float mediaAspect = clip != null && !clip.isEmpty() ? clip.width() / clip.height()
                : media.getWidth() / (media.getHeight() + 0.0f);
        RectF show;
        if (mediaAspect > frameAspect) {
            float h = frameAspect / mediaAspect;
            show = new RectF(0, (1 - h) / 2, 1, (1 + h) / 2);
        } else {
            float w = mediaAspect / frameAspect;
            show = new RectF((1 - w) / 2, 0, (1 + w) / 2, 1);
        }
        media.setShowRectF(show);
    }

    /**
     * Lays the blurred background copy of the media over the whole frame, cropped to the
     * frame's aspect ratio so that it covers it.
     */
    public static void backgroundBlur(MediaObject media, MediaObject background, float blurLevel, int videoWidth, int videoHeight) {
        if (media == null || background == null || videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        float frameAspect = videoWidth / (videoHeight + 0.0f);
        float mediaAspect = media.getWidth() / (media.getHeight() + 0.0f);
        RectF clip;
        if (mediaAspect > frameAspect) {
            float w = media.getHeight() * frameAspect;
            float left = (media.getWidth() - w) / 2;
            clip = new RectF(left, 0, left + w, media.getHeight());
        } else {
            float h = media.getWidth() / frameAspect;
            float top = (media.getHeight() - h) / 2;
            clip = new RectF(0, top, media.getWidth(), top + h);
        }
        background.setClipRectF(clip);
        background.setShowRectF(new RectF(0, 0, 1, 1));
    }

    /** A copy of the cover caption for an export at the given scale (its rect is normalized). */
    public static CaptionLiteObject getCover(CaptionLiteObject cover, float scale) {
        if (cover == null || scale <= 0) {
            return null;
        }
        return new CaptionLiteObject(cover);
    }

    /**
     * Writes the video's first frame, width by height, as a JPEG to out; the longer side is held
     * to minSide when that is positive.
     */
    public static void getCover(Context context, VirtualVideo video, int width, int height, int minSide, String out) throws IOException {
        if (minSide > 0 && Math.min(width, height) > minSide) {
            float scale = minSide / (float) Math.min(width, height);
            width = Math.round(width * scale);
            height = Math.round(height * scale);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        try {
            if (video.snapshotSync(context, 0f, bitmap, true)) {
                save(bitmap, out);
            }
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * A thumbnail of the media, at most width pixels wide, in the cache folder; its path, or
     * null when the media can't be read.
     */
    public static String fixThumb(Context context, MediaObject media, int width) {
        String path = media.getMediaPath();
        Bitmap frame = null;
        if (isImage(media)) {
            frame = BitmapFactory.decodeFile(path);
        } else {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                frame = retriever.getFrameAtTime(media.getTrimStart() > 0 ? s2ms(media.getTrimStart()) * 1000L : 0);
            } catch (RuntimeException e) {
                frame = null;
            } finally {
                try {
                    retriever.release();
                } catch (IOException ignored) {
                }
            }
        }
        if (frame == null) {
            return null;
        }
        Bitmap thumb = frame;
        if (width > 0 && frame.getWidth() > width) {
            thumb = Bitmap.createScaledBitmap(frame, width, Math.max(1, frame.getHeight() * width / frame.getWidth()), true);
        }
        File file = new File(context.getCacheDir(), "thumb_" + getHash(path) + "_" + width + ".png");
        try {
            save(thumb, file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * After the frame changed from the aspect ratio oldAsp to width:height, the overlays (the
     * collages and the watermark) and the stickers are refitted so that each keeps its own shape and
     * center in the new frame, the captions are drawn again for the new preview, and the mosaics and
     * the doodles are refitted so that each keeps its shape over the same part of the picture; then
     * the listener hears that the preview may be rebuilt.
     */
    public static void onFixPreviewDataSource(float oldAsp, int width, int height, List<Scene> scenes,
            IFixPreviewListener listener, int dstWidth, int dstHeight, VirtualVideo video,
            VirtualVideoView player, CollageInfo watermark) {
        float newAsp = height > 0 ? width / (height + 0.0f) : 0;
        if (oldAsp > 0 && newAsp > 0 && oldAsp != newAsp) {
            // A normalized height h in the old frame keeps its pixel shape at h * newAsp / oldAsp.
            float scale = newAsp / oldAsp;
            for (CollageInfo info : TempVideoParams.getInstance().getCollageDurationChecked()) {
                refitOverlay(info, scale);
            }
            refitOverlay(watermark, scale);
            for (MOInfo info : TempVideoParams.getInstance().getMosaics()) {
                info.setShowRectF(refitOnPicture(info.getShowRectF(), picAsp(scenes, info), oldAsp, newAsp));
                info.getObject().setVirtualVideo(video, player); // a reopened draft's areas are bound to no player yet
                info.getObject().quitEditCaptionMode(true);
            }
            for (GraffitiInfo info : ((IParamHandler) player.getContext()).getParamData().getGraffitiList()) {
                info.setShowRectF(refitOnPicture(info.getShowRectF(), picAsp(scenes, info), oldAsp, newAsp));
            }
            refitCaptions(scale, dstWidth, dstHeight);
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    private static void refitOverlay(CollageInfo info, float heightScale) {
        if (info == null || info.getMediaObject() == null) {
            return;
        }
        RectF show = info.getMediaObject().getShowRectF();
        if (show == null || show.isEmpty()) {
            return;
        }
        float half = show.height() * heightScale / 2;
        float centerY = show.centerY();
        info.getMediaObject().setShowRectF(new RectF(show.left, centerY - half, show.right, centerY + half));
    }

    /** The aspect of the picture of the clip the item starts on, fitted in the frame as fixMediaShowRectFByClip does. */
    private static float picAsp(List<Scene> scenes, ICommon item) {
        MediaObject media = scenes.get(CoverConstants.getSceneIndexAt((int) item.getStart(), new ArrayList<>(scenes))).getAllMedia().get(0);
        RectF clip = media.getClipRectF();
        return clip != null && !clip.isEmpty() ? clip.width() / clip.height() : media.getWidth() / (media.getHeight() + 0.0f);
    }

    /** The rect over the same part of the picture (of aspect picAsp, fitted inside the frame) after the frame's aspect went from oldAsp to newAsp. */
    private static RectF refitOnPicture(RectF show, float picAsp, float oldAsp, float newAsp) {
        float sx = Math.min(1, picAsp / newAsp) / Math.min(1, picAsp / oldAsp), sy = Math.min(1, newAsp / picAsp) / Math.min(1, oldAsp / picAsp);
        return new RectF(0.5f + (show.left - 0.5f) * sx, 0.5f + (show.top - 0.5f) * sy, 0.5f + (show.right - 0.5f) * sx, 0.5f + (show.bottom - 0.5f) * sy);
    }

    /**
     * The captions are drawn again for the new preview, as their Edit does; the stickers' pictures
     * keep their shape and center in the new frame, as the overlays do, and a sticker's box, from which
     * its panel exports it again, follows in the new preview's pixels.
     */
    private static void refitCaptions(float heightScale, int dstWidth, int dstHeight) {
        for (WordInfo word : TempVideoParams.getInstance().getSubs()) {
            word.setParent(dstWidth, dstHeight);
            word.getCaptionObject().apply(false);
        }
        for (StickerInfo sticker : TempVideoParams.getInstance().getRSpecialInfos()) {
            for (CaptionLiteObject object : sticker.getList()) {
                RectF show = object.getShowRectF();
                float half = show.height() * heightScale / 2;
                show = new RectF(show.left, show.centerY() - half, show.right, show.centerY() + half);
                object.setShowRectF(show);
                sticker.setRectOriginal(new RectF(show.left * dstWidth, show.top * dstHeight, show.right * dstWidth, show.bottom * dstHeight));
            }
        }
    }

    private static void save(Bitmap bitmap, String out) throws IOException {
        File file = new File(out);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(out.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, stream);
        }
    }
}
