/*
 * Static helpers for the media editor: flooring floats to two decimals, resolving content URIs to
 * file paths, unpacking a plugin zip and starting the native library loader, storing timestamps in
 * shared preferences, reading media info, judging return codes, and fitting output sizes to
 * encoder limits and aspect ratios. It also turns a MediaObject's chroma key, filters and effects
 * into parameter lists for ImageObject targets, and copies alpha and blend settings onto render
 * objects. The prefs field is set only by initCoreData, so saveTimestamp and isBeforeStoredTime do
 * nothing or return false until that runs. Coordinate mapping converts normalized 0..1 values into
 * pixel bounds, and the last few methods pass straight through to SceneLayoutHelper.
 */
package app.media4;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Range;

import com.core.VirtualVideo;
import com.core.models.AspectRatioFitMode;
import com.core.models.EffectInfo;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.core.models.VideoConfig;
import com.core.models.VisualFilterConfig;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioParams;
import com.alvaza.internal.editor.modal.ExportConfig;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.download.FileUtils2;
import ae.quarevex.BitmapUtils2;
import app.media4.TaskHelper;

/**
 * App内部方法集合
 *
 */
public class VideoRenderHelper {
    //region 通用工具

    /**
     * 通用任务帮助类
     */
    public static final TaskHelper helper = new TaskHelper() {
    };


    /**
     * Floors toward negative infinity from the exact binary value of the float, so 1.777f (stored
     * as 1.7769999...) gives 1.77 and -1.234f gives -1.24.
     */
    public static float roundTwoDecimals(float number) {
        // NaN is returned unchanged because a BigDecimal cannot be built from it.
        if (Float.isNaN(number)) {
            return number;
        }
        try {
            BigDecimal bd = new BigDecimal(number);

            // 保留两位小数，向负无穷方向舍入
            BigDecimal rounded = bd.setScale(2, BigDecimal.ROUND_FLOOR);

            return rounded.floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the BigDecimal constructor throws, which for a non-NaN input means an
        // infinite value.
        return 0.01f;
    }

    /**
     * 通过uri获取path
     *
     * @param context 上下文
     * @param uri     uri对象
     * @return 路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver(); // 得到ContentResolver对象
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, and only the first row is read; an empty result
            // or a null cursor falls through to return null.
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                // DATA column; the finally block still closes the cursor.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            if (cursor != null) {
                cursor.close(); // 关闭Cursor
            }
        }
        return null;
    }

    /**
     * zip解压
     *
     * @param zipFile      zip文件
     * @param descDir      解压后路径
     */
    public static void unzipTo(File zipFile, File descDir) throws IOException {
        ZipFile zip = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            zip = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> zipEnum = zip.entries();
            if (zipEnum == null) {
                return;
            }
            String path;
            // The canonical form of the target root is the reference each entry's resolved path
            // must start with.
            String rootPath = descDir.getCanonicalPath();
            while (zipEnum.hasMoreElements()) {
                ZipEntry entry = zipEnum.nextElement();
                String name = entry.getName();
                File zipTo = new File(descDir, name);
                // Entry names holding "../" are skipped before any path is resolved.
                if (name.contains("../")) {
                    continue;
                }
                path = zipTo.getCanonicalPath();
                // Catches entries that still resolve outside descDir, for example through an
                // absolute name or a symbolic link.
                if (!path.startsWith(rootPath)) {
                    // 跳过解压目录之外的路径
                    path = zipTo.getAbsolutePath();
                    continue;
                }
                if (entry.isDirectory()) {
                    FileUtils2.buildFile(zipTo, true);
                } else {
                    boolean copy = false;
                    File targetFile = FileUtils2.buildFile(zipTo, false);
                    in = zip.getInputStream(entry);
                    // An entry is only written when the stream's available() count differs from
                    // the current length of the target file; an existing file of equal length is
                    // left untouched.
                    int availableSize = in.available();
                    if (availableSize != targetFile.length()) {
                        copy = true;
                    }

                    if (copy) {
                        out = new BufferedOutputStream(new FileOutputStream(targetFile));

                        int len;
                        byte[] buffer = new byte[0x2004];
                        // read returns -1 at end of entry, ending the loop after every chunk has
                        // been written.
                        while ((len = in.read(buffer, 0, buffer.length)) >= 0) {
                            out.write(buffer, 0, len);
                        }
                        out.flush();
                        out.close();
                    } else {
                        in.close();
                    }
                }
            } // while zipEnum.hasMoreElements
        } finally {
            // The finally block closes the last opened streams and the zip even when an
            // IOException is thrown; the exception still reaches the caller.
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            if (zip != null) {
                zip.close();
            }
        }
    }

    /**
     * Sets prefs first, then prepares cache directories under the optional appForName path. When
     * useSo is false it unzips zipFile into CacheDirectories.pluginDir and initializes
     * NativeLibLoader with that directory; a missing zip or an IOException falls back to
     * initialize with null. When useSo is true the loader is only marked initialized.
     */
    public static void initCoreData(Context context, String appForName,
                                    File zipFile, boolean useSo) {
        File extractDir = null;
        if (appForName != null) {
            extractDir = new File(appForName);
        }
        prefs = context.getSharedPreferences("coreData", Context.MODE_PRIVATE);

        CacheDirectories.initDirs(context, extractDir);
        if (!useSo) {
            if (zipFile != null && zipFile.exists()) {
                try {
                    unzipTo(zipFile, new File(CacheDirectories.pluginDir));
                    NativeLibLoader.initialize(context, new File(CacheDirectories.pluginDir));
                    return;
                } catch (IOException ignored) {
                }
            }
            NativeLibLoader.initialize(context, null);
        } else {
            NativeLibLoader.initialized = true;
        }
    }

    /**
     * Stores the current wall-clock milliseconds under key; commit writes synchronously and its
     * result is ignored. Does nothing before initCoreData has set prefs.
     */
    public static void saveTimestamp(String key) {
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            if (edit != null) {
                long time = System.currentTimeMillis();
                edit.putLong(key, time);
                edit.commit();
            }
        }
    }

    /**
     * True when time is at or before the stored value; a missing key reads as 0, so then only
     * times at or below 0 pass. Always false before initCoreData.
     */
    public static boolean isBeforeStoredTime(long time, String key) {
        return prefs != null && time <= prefs.getLong(key, 0);
    }


    /**
     * Reads the duration of a media file and stores its video description in the config.
     *
     * @param isVideo whether the audio parameters are read as well
     * @return the duration divided by 1000, or the non-positive return code
     */
    public static float readMediaDuration(String file, VideoConfig config, boolean isVideo) {
        ExportConfig videoParams = null;
        AudioParams audioParams = null;
        if (config != null) {
            videoParams = config.getVideoConfiguration();
            // Audio parameters are requested only for video files, using a new AudioParams when
            // the config has none.
            if (isVideo) {
                audioParams = config.getAudioConfiguration();
                if (audioParams == null) {
                    audioParams = new AudioParams();
                }
            }
        }

        // One-element array used as an out-parameter that getMediaInfo fills with the description.
        String[] des = new String[1];
        int ret = EnhanceVideoEditor.getMediaInfo(file, videoParams, audioParams, des, isVideo);
        if (config != null) {
            config.setVideoDescription(des[0]);
        }
        // audioParams is only non-null when config is non-null and isVideo is true, so this branch
        // runs only with a config.
        if (isVideo && audioParams != null) {
            config.setAudioEncodingParameters(audioParams.getSampleRate(),
                    audioParams.getBitrate(), audioParams.getChannelCount());
        }

        // A positive code of 12345 becomes 12.345; zero and negative codes are returned unchanged,
        // so -4 becomes -4.0.
        return ret > 0 ? ((float) ret) / 1000 : ret;
    }

    /**
     * 是否成功返回码
     *
     * @param code 返回码
     * @return 是否成功
     */
    public static boolean isSuccessCode(int code) {
        // Every non-negative code counts as success, plus the eight listed negative codes; other
        // negatives such as -1, -3, -5 and -6 count as failure.
        if (code >= 0) {
            return true;
        }
        switch (code) {
            case -11:
            case -10:
            case -9:
            case -8:
            case -7:
            case -4:
            case -2:
            case -401:
                return true;
            default:
                return false;
        }
    }

    /**
     * 检查编码器是否支持指定尺寸，并将宽高对齐
     *
     * @return 不支持时返回 true
     */
    public static boolean checkEncoderSize(VirtualVideo.VideoSize size, boolean keepAlign) {
        // Falls back to the default limits when no AVC encoder capabilities are available.
        MediaCodecInfo.VideoCapabilities capabilities = VideoConfig.getEncoderVideoCapabilities("video/avc");
        int maxPixels = 921600;
        int minWidth = 176;
        int minHeight = 176;
        if (capabilities != null) {
            Range<Integer> supportedWidths = capabilities.getSupportedWidths();
            Range<Integer> supportedHeights = capabilities.getSupportedHeights();
            // If the lower width cannot be read, minWidth stays 176 and minHeight is reset to 176.
            // If only the inner reads fail, minWidth still takes the lower width and maxPixels
            // keeps its default.
            try {
                int lowerWidth = supportedWidths.getLower().intValue();
                try {
                    minHeight = supportedHeights.getLower().intValue();
                    int maxSide = Math.min(3840,
                            Math.max(supportedWidths.getUpper().intValue(), supportedHeights.getUpper().intValue()));
                    // The longer supported side is capped at 3840, and the division happens first:
                    // an upper side of 1920 gives 1920/16*9*1920 = 2,073,600 pixels.
                    maxPixels = maxSide / 16 * 9 * maxSide;
                } catch (RuntimeException ignored) {
                }
                minWidth = lowerWidth;
            } catch (RuntimeException ignored) {
                minHeight = 176;
            }
        }
        int width = size.width;
        if (width >= minWidth) {
            int height = size.height;
            // Within limits, the width is aligned to a multiple of 8 (keepAlign) or 2 and the
            // height to 2, and false is returned. Out of limits, both are aligned to 2 and true is
            // returned.
            if (height >= minHeight && height * width <= maxPixels) {
                size.width = BitmapUtils2.roundToMultiple(width, keepAlign ? 8 : 2);
                size.height = BitmapUtils2.roundToMultiple(size.height, 2);
                return false;
            }
        }
        size.width = BitmapUtils2.roundToMultiple(width, 2);
        size.height = BitmapUtils2.roundToMultiple(size.height, 2);
        return true;
    }


    /**
     * 计算当前编辑代码块中的画面比例. 该画面比例可能没有使用到
     * aspectNum: 不大于0时以第1个有媒体的场景的比例计算 >0使用固定比例
     *
     * @param edSize         存放输出宽高， 如果有传值会获取short side，未设置时按540为准
     * @return 画面比例
     */
    public static float computeOutputSize(ArrayList<Scene> editSize, float aspectNum,
                                          VirtualVideo.VideoSize edSize,
                                          boolean keepAlign) {
        // The short output side comes from edSize when it already has one, otherwise 540.
        int minVideoSize = 540;
        if (edSize.minSide() > 0) {
            minVideoSize = edSize.minSide();
        }

        /* 计算输出参数 */
        float resultAspect = aspectNum;
        // The negated test also sends NaN into the search for the first scene that has media.
        if (!(aspectNum > 0)) {
            boolean found = false;
            for (final Scene editScene : editSize) {
                if (editScene.getAllMedia().size() == 0) {
                    continue;
                }

                MediaObject editMedia = editScene.getAllMedia().get(0);
                // With a nonzero show angle the raw width/height ratio is inverted for land
                // rotation; otherwise a 90 or 270 degree angle swaps width and height.
                if (editMedia.getShowAngle() != 0) {
                    aspectNum = editMedia.getWidth() / (float) editMedia.getHeight();
                    if (editMedia.checkIsLandRotate()) {
                        aspectNum = 1 / aspectNum;
                    }
                } else {
                    aspectNum = editMedia.getAngle() == 90 || editMedia.getAngle() == 270
                            ? editMedia.getHeight() / (float) editMedia.getWidth()
                            : editMedia.getWidth() / (float) editMedia.getHeight();
                }
                resultAspect = aspectNum;
                found = true;
                break;
            }
            // Sizing then uses a square ratio, while the returned resultAspect keeps the caller's
            // value.
            if (!found) {
                // 没有可用的媒体时按1:1计算，返回值仍为传入的比例
                aspectNum = 1;
            }
        }

        int shortSize = BitmapUtils2.roundToMultiple(minVideoSize, keepAlign ? 8 : 2);
        // The long side is 16:9 of the short side, truncated: 540 gives 960.
        int longSize = (int) (shortSize * (16F / 9));

        // 竖屏比例转为横屏比例计算
        boolean under = aspectNum < 1;
        if (under) {
            aspectNum = 1 / aspectNum;
        }

        // Narrower than 16:9 keeps the short side fixed: with 540 and 4/3, s = 720, giving
        // 720x540, or 540x720 for a 3/4 input.
        if (aspectNum < 16F / 9) {
            int s = (int) (shortSize * aspectNum);
            if (s > longSize) {
                s = longSize;
            }
            if (under) {
                edSize.width = shortSize;
                edSize.height = s;
            } else {
                edSize.width = s;
                edSize.height = shortSize;
            }
        } else {
            // 16:9 or wider keeps the long side fixed: 960 with a ratio of 2.0 gives s = 480, so
            // 960x480.
            int s = (int) (longSize / aspectNum);

            if (under) {
                edSize.width = s;
                edSize.height = longSize;
            } else {
                edSize.width = longSize;
                edSize.height = s;
            }
        }

        //必须为偶数
        edSize.width = BitmapUtils2.roundToMultiple(edSize.width, keepAlign ? 8 : 2);
        // The width uses the same alignment as shortSize, and the height is always aligned to 2.
        edSize.height = BitmapUtils2.roundToMultiple(edSize.height, 2);
        return resultAspect;
    }
    //endregion


    /**
     * 为图片应用视觉效果
     *
     * @param editMedia 媒体
     * @param aspectNum 画面比例
     */
    public static void applyVisualsToImages(MediaObject editMedia, float aspectNum, List<ImageObject> resultObjs) {
        // A null list or a null media leaves every object unchanged.
        if (resultObjs == null || editMedia == null) {
            return;
        }

        final float rawAspect = aspectNum;
        for (final ImageObject resultObj : resultObjs) {
            if (resultObj == null) {
                continue;
            }

            // Rounding is repeated for each object, always from the passed-in ratio.
            aspectNum = roundTwoDecimals(rawAspect);
            if (editMedia.isBlendEnabled()) {
                resultObj.V(editMedia.isBlendEnabled());
                resultObj.darkness(false);
            }
            // A Tempest() value of 2 routes through MaskKeyFrameApplier with the internal object's
            // duration; other values build a fresh effect list. collectVisualConfigs can call
            // setBlendEnabled(true) on the media, so later objects in the loop then take the blend
            // branch above.
            if (editMedia.getInternalObj().Tempest() == 2) {
                MaskKeyFrameApplier.apply(editMedia, resultObj, editMedia.getInternalObj().getDurationMs());
            } else {
                ArrayList<VisualM.EffectParams> arrayList = new ArrayList<>();
                collectVisualConfigs(editMedia, aspectNum, resultObj, arrayList);
                resultObj.thing(arrayList);
            }
        }
    }

    /**
     * Appends entries in a fixed order: the chroma key if present, then the filters, then the
     * effects with a filter id. outputRatio is compared with the media's display ratio to decide
     * on feathering.
     */
    public static void collectVisualConfigs(MediaObject object, float outputRatio, ImageObject target, ArrayList<VisualM.EffectParams> outputList) {
        VisualFilterConfig.ChromaKey chroma = object.getChromaKey();
        List<VisualFilterConfig> filterConfigs = object.getFilterList();

        if (chroma != null) {
            final VisualM.EffectParams config = chroma.build();

            // Feather is set to 0.1 only for a visible background, KEEP_ASPECTRATIO mode, an
            // output ratio of at least 0.7, an unset (NaN) feather, and a media ratio plus 0.05
            // below the output. For example, a media ratio of 1.0 against 16/9 gives 1.05 < 1.78,
            // so it applies; against an output of 1.0 it does not.
            if (object.isBackgroundVisiable()
                    && object.getAspectRatioFitMode() != null
                    && object.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO
                    && outputRatio >= 0.7
                    && roundTwoDecimals(object.getDisAspectRatio(0.0f)) + 0.05f < outputRatio
                    && Float.isNaN(chroma.getFeatherX()) && !Float.isNaN(0.1F)) {
                config.This("feather", 0.1F);
                object.setBlendEnabled(true);
                target.V(true);
            }

            outputList.add(config);
        } else if (filterConfigs == null || filterConfigs.size() == 0) {
            filterConfigs = new ArrayList<>();
             filterConfigs.add(new VisualFilterConfig(0));
        }

        // 滤镜
        if (filterConfigs != null) {
            for (int i = 0; i < filterConfigs.size(); i++) {
                VisualFilterConfig filterConfig = filterConfigs.get(i);
                final VisualM.EffectParams config = filterConfig.build();
                // Each filter gets the same feather rule as the chroma key, and any match also
                // enables blending on the media and the target.
                if (object.isBackgroundVisiable()
                        && object.getAspectRatioFitMode() != null
                        && object.getAspectRatioFitMode() == AspectRatioFitMode.KEEP_ASPECTRATIO
                        && outputRatio >= 0.7
                        && roundTwoDecimals(object.getDisAspectRatio(0.0f)) + 0.05f < outputRatio
                        && Float.isNaN(filterConfig.getFeatherX()) && !Float.isNaN(0.1F)) {
                    config.This("feather", 0.1F);
                    object.setBlendEnabled(true);
                    target.V(true);
                }
                outputList.add(config);
            }
        }

        // 特效
        ArrayList<EffectInfo> effects = object.getEffectInfos();
        if (effects != null) {
            for (int i = 0, size = effects.size(); i < size; i++) {
                EffectInfo effectInfo = effects.get(i);
                // Effects with id -1 are skipped. Those with a valid window (start before end and
                // end above 0) are built normally; the rest get bare parameters with their id and
                // thing(0, 0).
                if (effectInfo.getFilterId() != -1) {
                    if (effectInfo.getStartTime() < effectInfo.getEndTime()
                            && effectInfo.getEndTime() > 0) {
                        outputList.add(effectInfo.build());
                    } else {
                        VisualM.EffectParams config = new VisualM.EffectParams();
                        config.id = effectInfo.getFilterId();
                        config.thing(0, 0);
                        outputList.add(config);
                    }
                }
            }
        }
    }


    /**
     * 配置分组的混合和透明度
     *
     * @param editMedia 配置对象
     * @param targetObj 操作对象
     */
    public static void applyGroupBlendAndAlpha(MediaObject editMedia, MGroup targetObj) {

        // Alpha below 1 always passes true to V; opaque media passes its own blend flag.
        if (editMedia.getAlpha() < 1.0F) {
            targetObj.V(true);
        } else {
            final boolean blendEnabled = editMedia.isBlendEnabled();
            targetObj.V(blendEnabled);
        }
        // Alpha becomes a 0..100 value: 0.75 gives 25 and 1.0 gives 0. Only values above 1 are
        // clamped, to 0, while alpha below 0 gives more than 100.
        targetObj.This(-1, -1, Math.max(0, (int) (100 - editMedia.getAlpha() * 100)));
        // b_ receives true only for the BLEND_GL_ONE source factor.
        targetObj.b_(editMedia.getBlendSrcFactor() == MediaObject.BlendFactorType.BLEND_GL_ONE);
    }

    /**
     * 配置图像的混合和透明度
     *
     * @param editMedia 配置对象
     * @param targetObj 操作对象
     */
    public static void applyBlendAndAlpha(MediaObject editMedia, ImageObject targetObj) {

        // Same alpha and blend rules as applyGroupBlendAndAlpha, applied to an ImageObject.
        if (editMedia.getAlpha() < 1.0F) {
            targetObj.V(true);
        } else {
            final boolean blendEnabled = editMedia.isBlendEnabled();
            targetObj.V(blendEnabled);
        }
        targetObj.This(-1, -1, Math.max(0, (int) (100 - editMedia.getAlpha() * 100)));
        targetObj.b_(editMedia.getBlendSrcFactor() == MediaObject.BlendFactorType.BLEND_GL_ONE);
    }

    public static PointF mapPointToRect(PointF point, Rect bounds) {
        if (point == null || bounds == null) {
            return null;
        }
        // Maps a normalized point into pixels: bounds (100,50)-(500,350) with point (0.5, 0.25)
        // gives (300, 125).
        float px = bounds.left + point.x * bounds.width();
        float py = bounds.top + point.y * bounds.height();
        return new PointF(px, py);
    }

    /**
     * Rewrites rect in place from normalized to pixel coordinates: (0,0,0.5,1) in bounds
     * (100,50)-(500,350) becomes (100,50,300,350). Null bounds leave rect unchanged.
     */
    public static void scaleRectToBounds(RectF rect, Rect bounds) {
        if (bounds == null) {
            return;
        }
        int width = bounds.width();
        int height = bounds.height();
        rect.set(bounds.left + rect.left * width,
                bounds.top + rect.top * height,
                bounds.left + rect.right * width,
                bounds.top + rect.bottom * height);

    }

    /**
     * Shared "coreData" preferences assigned by initCoreData; it stays null until then.
     */
    public static SharedPreferences prefs;

    // The names the layout helpers call these by.
    public static PointF mapPointToDisplay(PointF point, Rect bounds) {
        return mapPointToRect(point, bounds);
    }

    public static void mapRectToDisplay(RectF rect, Rect bounds) {
        scaleRectToBounds(rect, bounds);
    }

    /**
     * Forwards every argument unchanged to SceneLayoutHelper.applyWatermark.
     */
    public static void layoutWatermark(com.core.models.Watermark watermark, VirtualVideo.VideoSize dimension, int width, int height, ImageObject imageObject) {
        SceneLayoutHelper.applyWatermark(watermark, dimension, width, height, imageObject);
    }

    /**
     * The raw list goes straight to SceneLayoutHelper.totalSceneDuration with no checks.
     */
    public static float totalDuration(ArrayList scenes) {
        return SceneLayoutHelper.totalSceneDuration(scenes);
    }

    /**
     * The raw descriptor list goes straight to SceneLayoutHelper.buildEffectFilters, and its
     * result is returned as is.
     */
    public static ArrayList buildEffects(ArrayList shaderEffectDescriptors) {
        return SceneLayoutHelper.buildEffectFilters(shaderEffectDescriptors);
    }
}
