/*
 * Builds and starts one export of a single media file, with an optional image watermark. The input
 * becomes an editor model, and its aspect ratio drives computeAspect, which fills in output
 * dimensions. Those dimensions size and place the watermark and stand in for any zero width or
 * height. An ExportConfig is built from ExportParams, and CompressTaskListener reports the result.
 * Errors found before export starts go straight to the CompressListener. CompressCallbackProxy
 * calls back into startExport to retry with audio off.
 */
package ae.quarevex;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.core.VirtualVideo;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.ExportConfig;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.VisualM;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.audio.EngineManager;
import app.download.ScreenUtils;
import app.media4.CacheDirectories;
import app.media4.VideoRenderHelper;

public final class ExportHelper
{
    /**
     * Replaced with a fresh editor on every startExport call, so only the most recent export is
     * reachable here.
     */
    public static EnhanceVideoEditor editor;


    public static void startExport(CompressListener compressListener, final ExportParams exportParams, Context context, String str,
                                   String str2)
    {


        String str3;
        editor = new EnhanceVideoEditor();
        // If the input can't be made into a model, -1 is reported at once and no export is
        // started.
        M findMedia = EnhanceVideoEditor.createModel(str);
        if (findMedia == null)
        {
            compressListener.onCompressError(-1);
            return;
        }
        str3 = null;
        // A still image is set to display mode 1 with looping off.
        if (findMedia instanceof ImageObject)
        {
            VisualM imageObject = (ImageObject) findMedia;
            imageObject.setDisplayMode(1);
            imageObject.setLooping(false);
        }
        editor.addItem(findMedia);
        int height = exportParams.height;
        int width = exportParams.width;
        // Width over height, for example 1280x720 gives about 1.78; a zero in either dimension
        // gives 0.
        float f = (height == 0 || width == 0) ? 0.0f : (float) width / height;
        ArrayList<M> arrayList = new ArrayList<>();
        arrayList.add(findMedia);
        EnhanceVideoEditor.Size dimensions = new EnhanceVideoEditor.Size(0, 0);
        EnhanceVideoEditor.computeAspect(arrayList, f, dimensions);
        if (exportParams.addWatermark)
        {
            int high;
            int method;
            Resources resources = context.getResources();
            File file = new File(CacheDirectories.assetDir);
            CacheDirectories.ensureDir(file);
            File file3;
            file3 = TextUtils.isEmpty("") ? new File(file, "watermark.png") : new File(file, "_watermark.png");
            str3 = file3.toString();
            try
            {
                File file2 = new File(str3);
                // A cached watermark is recopied from assets when its byte count differs from the
                // asset's available() count. A missing AssetManager gives -1, which never equals a
                // file length.
                if (file2.exists())
                {
                    long assets;
                    AssetManager am = resources.getAssets();
                    if (am == null)
                    {
                        assets = -1;
                    }
                    else
                    {
                        InputStream open = am.open("watermark.png");
                        assets = open.available();
                        open.close();
                    }
                    long j2 = file2.length();
                    if (assets != j2)
                    {

                        ScreenUtils.copyAsset(resources.getAssets(), "watermark.png", file2.getAbsolutePath());
                    }
                }
                else
                {
                    ScreenUtils.copyAsset(resources.getAssets(), "watermark.png", file2.getAbsolutePath());
                }
                // If the file is still missing, or an IOException occurs, the export goes ahead
                // without a watermark.
                if (!file2.exists())
                {
                    str3 = null;
                }
            } catch (IOException e)
            {
                e.printStackTrace();
                str3 = null;
            }
            if (str3 != null)
            {
                VisualM imageObject2 = (ImageObject) EnhanceVideoEditor.createModel(str3);
                if (imageObject2 != null)
                {
                    high = imageObject2.getWidth();
                    method = imageObject2.getHeight();
                    int i = dimensions.width;
                    int i2 = dimensions.height;
                    Rect rect = new Rect();
                    // The watermark is scaled by the smaller of width/1242 and height/2208. For
                    // example, 621x1104 gives 0.5 both ways, so a 200x80 image becomes 100x40.
                    float f2 = 1242.0f;
                    float i3 = 2208.0f;
                    float f3 = (i / f2);
                    float f4 = (i2 / i3);
                    if (f3 >= f4)
                    {
                        f3 = f4;
                    }
                    int i4 = (int) (high * f3);
                    int i5 = (int) (method * f3);
                    RectF rectF = exportParams.watermarkRect;
                    // With a rect, right and bottom scale the watermark's size, while left and top
                    // are fractions of the free space. For example, a frame 1080 wide with a 100
                    // wide mark and left 0.5 gives x = 980*0.5 = 490.
                    if (rectF != null)
                    {
                        i4 = (int) (i4 * rectF.right);
                        i5 = (int) (i5 * rectF.bottom);
                        int i6 = (int) ((i - i4) * rectF.left);
                        int i7 = (int) ((i2 - i5) * rectF.top);
                        // From here on, high and method hold the watermark's x and y rather than
                        // the image size.
                        high = i6;
                        method = i7;
                    }
                    else
                    {
                        // position: 0 bottom-left, 1 top-left, 2 bottom-right, 3 top-right
                        int i8 = exportParams.watermarkPosition;
                        if (i8 == 0)
                        {
                            method = (i2 - i5);
                            high = 0;
                        }
                        else if (i8 != 1)
                        {
                            if (i8 == 3)
                            {
                                high = (i - i4);
                                method = 0;
                            }
                            else if (i8 == 2)
                            {
                                high = (i - i4);
                                method = (i2 - i5);
                            }
                            else
                            {
                                // Any position outside 0-3 falls back to the top-left corner, the
                                // same as 1.
                                high = 0;
                                method = 0;
                            }
                        }
                        else
                        {
                            high = 0;
                            method = 0;
                        }
                    }
                    // The rect spans from (x, y) to (x + scaled width, y + scaled height) in
                    // output pixels.
                    rect.set(high, method, high + i4, method + i5);
                    SEO animatedImage = new SEO(str3, i4, i5);
                    animatedImage.setRect(rect);
                    animatedImage.setMotionType(VisualM.MotionType.STATIC);
                    // The watermark lasts from time 0 to the input's crop end.
                    animatedImage.setStartEnd(0, findMedia.getCropEnd());
                    animatedImage.setDisplayMode(0);
                    editor.addItem(animatedImage);
                    // This model was only needed for reading the image size, so it is released
                    // once the overlay is added.
                    imageObject2.release();
                }
            }
        }
        ExportConfig modeExportParam = new ExportConfig();
        double startTime = exportParams.startTime;
        // -1 leaves the duration unset; any other value is multiplied by 1,000,000, so 2.5 becomes
        // 2500000.
        if (startTime != -1)
        {
            modeExportParam.setDuration((int) (startTime * 1_000_000));
        }
        modeExportParam.setQuality(exportParams.qualityLevel);
        modeExportParam.setHasAudio(exportParams.keepAudio);
        if (exportParams.keepAudio)
        {
            // Hardware acceleration is set only when audio is kept, and it is off whenever
            // EngineManager.keepCache is true.
            modeExportParam.setHardwareAccel(!EngineManager.keepCache);
        }
        int width2 = exportParams.width;
        // A zero width or height takes the size worked out by computeAspect.
        if (width2 == 0)
        {
            width2 = dimensions.width;
        }
        int height2 = exportParams.height;
        if (height2 == 0)
        {
            height2 = dimensions.height;
        }
        VirtualVideo.VideoSize videoDimensions = new VirtualVideo.VideoSize(width2, height2);
        // When the encoder size check returns true, audio is dropped even if keepAudio was
        // requested.
        if (VideoRenderHelper.checkEncoderSize(videoDimensions, false))
        {
            modeExportParam.setHasAudio(false);
        }
        modeExportParam.setSize(videoDimensions.width, videoDimensions.height);
        // The aspect ratio from above goes to the editor as well, and the result is reported
        // through CompressTaskListener.
        editor.exportFile(str2, modeExportParam, null, new CompressTaskListener(compressListener, str2), f);
    }


    /**
     * qualityLevel and keepAudio are left mutable so they can be changed after construction, for
     * example when CompressCallbackProxy clears keepAudio before a retry; the other fields are
     * final.
     */
    public static class ExportParams
    {
        public int qualityLevel;
        public final boolean addWatermark;
        public final int width;
        public final int height;
        public boolean keepAudio;
        public final double startTime;
        public final int watermarkPosition;
        public final RectF watermarkRect;


        /**
         * A width or height of 0 means the computed size is used. A null watermarkRect means
         * watermarkPosition places the mark. Quality defaults to 25.
         */
        public ExportParams(double startTime, boolean addWatermark, boolean keepAudio, int watermarkPosition, int width, int height, RectF watermarkRect)
        {
            this.qualityLevel = 25;
            this.startTime = startTime;
            this.addWatermark = addWatermark;
            this.keepAudio = keepAudio;
            this.watermarkPosition = watermarkPosition;
            this.width = width;
            this.height = height;
            this.watermarkRect = watermarkRect;
        }


        public ExportParams(double startTime, int qualityLevel, boolean addWatermark, boolean keepAudio, int watermarkPosition, int width, int height, RectF watermarkRect)
        {
            this(startTime, addWatermark, keepAudio, watermarkPosition, width, height, watermarkRect);
            this.qualityLevel = qualityLevel;
        }
    }
}
