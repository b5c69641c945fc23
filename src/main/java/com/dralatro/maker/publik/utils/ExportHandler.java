package com.dralatro.maker.publik.utils;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;

import com.core.Music;
import com.core.VirtualVideo;
import com.core.models.EffectInfo;
import com.core.models.MediaObject;
import com.core.models.caption.CaptionLiteObject;
import com.dralatro.maker.api.manager.ExportConfiguration;
import com.dralatro.maker.publik.model.CollageInfo;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** Lays the parts of an edit onto the video that is exported or previewed. */
public class ExportHandler {

    /** Default watermark region: the top-left corner, a fifth of the frame wide. */
    private static final RectF DEFAULT_WATERMARK_REGION = new RectF(0.01f, 0.01f, 0.2f, 0.2f);

    private ExportHandler() {
    }

    public static void addEffects(VirtualVideo video, List<?> effects) {
        if (video == null || effects == null) {
            return;
        }
        for (Object effect : effects) {
            if (effect instanceof EffectInfo) {
                video.addEffect((EffectInfo) effect);
            }
        }
    }

    /** Attaches the background music and then every other sound of the edit. */
    public static void addMusic(VirtualVideo video, Music music, List<Music> sounds, boolean removeMVMusic,
                                IShortParamData paramData) {
        if (video == null) {
            return;
        }
        if (music != null) {
            video.attachMusic(music);
        }
        if (sounds != null) {
            for (Music sound : sounds) {
                if (sound != null) {
                    video.attachMusic(sound);
                }
            }
        }
    }

    /**
     * Lists the media of each collage layer on the video's main track, whose media are laid over the
     * scenes, each in its own timeline range (built with the video, as the export's is), and links
     * it into a video that plays in a view.
     */
    public static void loadMix(VirtualVideo video, List<?> mix) {
        if (video == null || mix == null) {
            return;
        }
        for (Object item : mix) {
            MediaObject media = item instanceof CollageInfo ? ((CollageInfo) item).getMediaObject()
                    : item instanceof MediaObject ? (MediaObject) item : null;
            if (media != null) {
                video.mainTrack.addMediaObject(media);
                video.linkMediaObject(media);
            }
        }
    }

    /**
     * When the watermark is on and the configuration names an image, lays a copy of that image
     * over its region of the frame and returns the copy's path, which the caller deletes once
     * the export has ended. Returns null when no watermark is laid.
     */
    public static String addWatermark(Context context, boolean show, ExportConfiguration config, int minSide,
                                      VirtualVideo video, float scale, float textSize) {
        if (!show || config == null || video == null || TextUtils.isEmpty(config.watermarkPath)) {
            return null;
        }
        File source = new File(config.watermarkPath);
        if (!source.exists()) {
            return null;
        }
        File copy = new File(context.getCacheDir(), "watermark_" + System.currentTimeMillis() + "_" + source.getName());
        try {
            FileUtils.copyFile(source, copy);
        } catch (IOException e) {
            return null;
        }
        CaptionLiteObject watermark = new CaptionLiteObject(context, copy.getAbsolutePath());
        watermark.setShowRectF(config.overlayRect != null ? new RectF(config.overlayRect)
                : new RectF(DEFAULT_WATERMARK_REGION));
        video.addCaption(watermark);
        return copy.getAbsolutePath();
    }
}
