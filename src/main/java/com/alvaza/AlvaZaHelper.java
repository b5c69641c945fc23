/*
 * Wraps a native image library and resource-folder loading behind static helpers; the native
 * library loads once when the class initializes. imageTransform cuts a quadrilateral region out of
 * a bitmap through apiImageTransform and copies the returned pixels into a new ARGB bitmap, and
 * mergeBitmap paints a cutout over a background. The four register methods need a non-null
 * EnhanceVideoEditor context and an existing path. They read a folder's config.json leniently,
 * reject configs whose minCoreVer exceeds 149, and build a VisualCustomFilter from shader paths,
 * textures and duration. They register that filter with CustomFilterRegistry and return the id, or
 * a transition, effect or animation item wrapping it.
 */
package com.alvaza;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.core.models.VisualCustomFilter;
import com.core.models.customfilter.IAnimation;
import com.core.models.customfilter.IEffect;
import com.core.models.customfilter.ITransition;
import com.core.models.internal.AnimationItem;
import com.core.models.internal.EffectItem;
import com.core.models.internal.TransitionItem;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.NativeEngine;

import app.download.FileUtils2;

import app.texture.Texture;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;

import app.audio.CustomFilterRegistry;
import app.audio.FilterConfigLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.oauth.LenientJsonObject;

/**
 * 描述:自定义滤镜,渐变型镜头,效果,lut, 抠图，抠图融合的简便操作类
 */
public class AlvaZaHelper {

    static {
        // Runs once when the class is first used, so the native apiImageTransform can be bound
        // before imageTransform calls it.
        NativeEngine.loadLibrary("AlvaZaHelper");
    }

    /**
     * Every member is static, so the private constructor blocks instantiation.
     */
    private AlvaZaHelper() {

    }

    /**
     * 描述:扣图，抠图
     *
     * @param bitmap         原始图片
     * @param boundRect      原始图片坐标系中被抠图的选区
     * @param dstBoundLeftT  抠图框左上角
     * @param dstBoundRightT 抠图框右上角
     * @param dstBoundLeftB  抠图框左下角
     * @param dstBoundRightB 抠图框右下角
     * @param boundGet       扣到的选区用于截取出最终人像
     * @return 返回抠图，大小为扣到的选区
     */
    public static Bitmap imageTransform(Bitmap bitmap, Rect boundRect, Point dstBoundLeftT, Point dstBoundRightT,
                                        Point dstBoundLeftB, Point dstBoundRightB, Rect boundGet) {
        // The native call fills this with the result region as left, top, right, bottom, with
        // right and bottom treated as inclusive pixel coordinates.
        float[] bound = new float[4];
        byte[] buffer = apiImageTransform(bitmap, boundRect.left * 1f, boundRect.top * 1f,
                boundRect.right * 1f, boundRect.bottom * 1f,
                dstBoundLeftT.x * 1f, dstBoundLeftT.y * 1f,
                dstBoundRightT.x * 1f, dstBoundRightT.y * 1f,
                dstBoundLeftB.x * 1f, dstBoundLeftB.y * 1f,
                dstBoundRightB.x * 1f, dstBoundRightB.y * 1f, bound);
        // Width and height count both edges; for example, bound left 10 and right 109 gives sx =
        // 100. The returned buffer must hold at least sx * sy * 4 bytes, or copyPixelsFromBuffer
        // throws.
        int sx = (int) (bound[2] - bound[0] + 1);
        int sy = (int) (bound[3] - bound[1] + 1);
        // boundGet is optional; adding 1 makes right and bottom exclusive, as Rect expects, so
        // boundGet.width() equals sx and boundGet.height() equals sy.
        if (boundGet != null) {
            boundGet.left = (int) bound[0];
            boundGet.top = (int) bound[1];
            boundGet.right = (int) bound[2] + 1;
            boundGet.bottom = (int) bound[3] + 1;
        }
        // ARGB_8888 uses four bytes per pixel, and the native bytes are copied in order with no
        // format conversion.
        Bitmap copyBM = Bitmap.createBitmap(sx, sy, Bitmap.Config.ARGB_8888);
        final ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
        copyBM.copyPixelsFromBuffer(byteBuffer);
        return copyBM;
    }

    /**
     * 描述:抠图底图融合，一般为背景图为纯色背景，保持和抠图相同brect规格
     *
     * @param fitter 背景图
     * @param sticky 抠图
     * @param brect  抠图的合适区域
     * @return 返回合并的图片
     */
    public static Bitmap mergeBitmap(Bitmap fitter, Bitmap sticky, Rect brect) {
        // Returns null when either bitmap is null or recycled; brect is not checked here.
        if (fitter == null || fitter.isRecycled() || sticky == null
                || sticky.isRecycled()) {
            return null;
        }
        // The result is always the background's size; drawing the background first and the cutout
        // second leaves the cutout on top, scaled into brect.
        Bitmap oldbm = Bitmap.createBitmap(fitter.getWidth(), fitter.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oldbm);
        canvas.drawBitmap(fitter, null, new Rect(0, 0, fitter.getWidth(), fitter.getHeight()), null);
        canvas.drawBitmap(sticky, null, brect, null);
        return oldbm;
    }

    /**
     * 获取转场
     *
     * @param filterPath 自定义资源所在的文件夹
     * @return 转场对象。
     */
    public static ITransition registerTransition(String filterPath) {
        // Returns null without a context, with an empty path, or when the path does not exist.
        Context context = EnhanceVideoEditor.getContext();
        if (context == null || TextUtils.isEmpty(filterPath)
                || !FileUtils2.isExist(filterPath)) {
            return null;
        }
        File mFilterFile = new File(filterPath);
        VisualCustomFilter filter;
        // A folder is configured through config.json, while a single file is taken as fragment
        // shader source with only the from and to textures.
        if (mFilterFile.isDirectory()) {
            File configFile = new File(mFilterFile, "config.json");
            String configText = FileUtils2.readTxtFile(configFile);
            try {
                JSONObject cfg = new LenientJsonObject(configText);
                // A missing minCoreVer defaults to 0 and is accepted; any value above 149 rejects
                // the resource.
                if (cfg.optInt("minCoreVer", 0) > 149) {
                    return null;
                }
                // A non-empty builtIn skips shaders and the registry entirely and returns a
                // transition carrying the type of a built-in VisualCustomFilter made from that
                // name.
                String builtInTransitionXType = cfg.optString("builtIn", "");
                if (!TextUtils.isEmpty(builtInTransitionXType)) {
                    VisualCustomFilter filterBuildInTransition = new VisualCustomFilter(true, builtInTransitionXType);
                    return new TransitionItem(filterBuildInTransition.getTransition().getType());
                }
                filter = new VisualCustomFilter(true);
                // The name is read only when ver is 2 or higher.
                if (cfg.optInt("ver", 0) >= 2) {
                    filter.setName(cfg.optString("name", ""));
                }
                // The shader path is resolved against the resource folder and set as an absolute
                // path only if it exists.
                String fragPath = cfg.optString("fragShader");
                File fs = new File(mFilterFile, fragPath);
                fragPath = fs.getAbsolutePath();
                if (FileUtils2.isExist(fragPath)) {
                    filter.setFragmentShader(fragPath);
                }
                // The vertex shader is optional; an empty or absent entry leaves the filter's
                // default.
                String vertPath = cfg.optString("vertShader");
                if (!TextUtils.isEmpty(vertPath)) {
                    File vs = new File(mFilterFile, vertPath);
                    vertPath = vs.getAbsolutePath();
                    if (FileUtils2.isExist(vertPath)) {
                        filter.setVertexShader(vertPath);
                    }
                }
                // A missing duration becomes 0.
                double duration = cfg.optDouble("duration", 0);
                filter.setDuration((float) duration);
                String rootPath = mFilterFile.getAbsolutePath();
                // Textures are read from the config relative to the folder; this call passes false
                // as the last argument, whereas registerMask passes true.
                FilterConfigLoader.parseTextures(cfg, filter, rootPath, false);
                Texture[] texArr = filter.getTextureResources();
                // If any configured texture is already on unit 1, the list is kept as it is;
                // otherwise from and to are put first. For example, config textures [A] become
                // [from, to, A].
                if (texArr != null) {
                    complete:
                    {
                        for (Texture tex : texArr) {
                            if (tex.unit == 1) {
                                break complete;
                            }
                        }

                        ArrayList<Texture> textures = new ArrayList<>();
                        textures.add(new Texture("from"));
                        textures.add(new Texture("to"));
                        Collections.addAll(textures, texArr);
                        texArr = new Texture[textures.size()];
                        textures.toArray(texArr);
                        filter.setTextureResources(texArr);
                    }
                } else {
                    // With no configured textures, the filter gets only the from and to textures.
                    ArrayList<Texture> textures = new ArrayList<>();
                    textures.add(new Texture("from"));
                    textures.add(new Texture("to"));
                    texArr = new Texture[textures.size()];
                    textures.toArray(texArr);
                    filter.setTextureResources(texArr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            // This branch hands setFragmentShader the file's text, whereas the folder branch hands
            // it an absolute path.
            filter = new VisualCustomFilter(true);
            String frag = FileUtils2.readTxtFile(context,
                    mFilterFile.getAbsolutePath());
            filter.setFragmentShader(frag);
            Texture[] texs = {new Texture("from"), new Texture("to")};
            filter.setTextureResources(texs);
        }
        // The registry returns an id for the filter, and the transition wraps that id.
        int rid = CustomFilterRegistry.registerCustomFilter(filter);
        return new TransitionItem(rid);
    }

    /**
     * 自定义滤镜抠图
     *
     * @param filterPath 资源路径
     * @return -1代表失败
     */
    public static int registerMask(String filterPath) {
        // Failures are reported as -1 rather than by throwing.
        Context context = EnhanceVideoEditor.getContext();
        if (context == null || TextUtils.isEmpty(filterPath)
                || !FileUtils2.isExist(filterPath)) {
            return -1;
        }
        File mFilterFile = new File(filterPath);
        File configFile = new File(mFilterFile, "config.json");
        String configText = FileUtils2.readTxtFile(configFile);
        // An empty config.json also returns -1.
        if (TextUtils.isEmpty(configText)) {
            return -1;
        }
        try {
            JSONObject cfg = new LenientJsonObject(configText);
            if (cfg.optInt("minCoreVer", 0) > 149) {
                return -1;
            }
            // The filter here is built with the no-argument constructor, while transitions use
            // VisualCustomFilter(true).
            VisualCustomFilter filter = new VisualCustomFilter();
            if (cfg.optInt("ver", 0) >= 2) {
                filter.setName(cfg.optString("name", ""));
            }
            String fragPath = cfg.optString("fragShader");
            File fs = new File(mFilterFile, fragPath);
            fragPath = fs.getAbsolutePath();
            if (FileUtils2.isExist(fragPath)) {
                filter.setFragmentShader(fragPath);
            }
            String vertPath = cfg.optString("vertShader");
            if (!TextUtils.isEmpty(vertPath)) {
                File vs = new File(mFilterFile, vertPath);
                vertPath = vs.getAbsolutePath();
                if (FileUtils2.isExist(vertPath)) {
                    filter.setVertexShader(vertPath);
                }
            }
            String rootPath = mFilterFile.getAbsolutePath();
            FilterConfigLoader.parseTextures(cfg, filter, rootPath, true);
            Texture[] texArr = filter.getTextureResources();
            // If any texture sits on unit 2, the filter is registered at once with its textures as
            // parsed.
            if (texArr != null) {
                for (Texture tex : texArr) {
                    if (tex.unit == 2) {
                        return CustomFilterRegistry.registerCustomFilter(filter);

                    }
                }
            }
            // Otherwise the parsed textures are copied into a new array, or an empty one when none
            // were parsed, so the filter is registered with a non-null texture array.
            ArrayList<Texture> textures = new ArrayList<>();
            if (texArr != null) {
                Collections.addAll(textures, texArr);
            }
            texArr = new Texture[textures.size()];
            textures.toArray(texArr);
            filter.setTextureResources(texArr);
            return CustomFilterRegistry.registerCustomFilter(filter);
        } catch (JSONException e) {
            // A JSON error falls through to the -1 return.
            e.printStackTrace();
        }
        return -1;

    }

    /**
     * 获取组合特效
     *
     * @param filterPath 资源路径
     * @return 组合特效
     */
    public static IEffect registerEffect(String filterPath) {
        Context context = EnhanceVideoEditor.getContext();
        // vp stays null on the early exits, so callers receive null there.
        EffectItem vp = null;
        if (context == null || TextUtils.isEmpty(filterPath)
                || !FileUtils2.isExist(filterPath)) {
            return vp;
        }
        File configFile = new File(filterPath, "config.json");
        String configText = FileUtils2.readTxtFile(configFile);
        try {
            JSONObject cfg = new LenientJsonObject(configText);
            // The item is created before the version check, but a rejected version still returns
            // null, not the item.
            vp = new EffectItem();
            if (cfg.optInt("minCoreVer", 0) > 149) {
                return null;
            }
            JSONArray ja = cfg.optJSONArray("color");
            // Color is applied only when the array has exactly four entries: the first three are
            // channel values from 0 to 255, and the fourth is an alpha fraction scaled by 255. For
            // example, [255, 0, 0, 0.5] gives alpha 127 and red. If reading fails, the item still
            // gets GREEN.
            if (ja != null && ja.length() == 4) {
                int col = Color.GREEN;
                try {
                    if (ja.length() == 4) {
                        double alpha = ja.getDouble(3) * 255;
                        col = Color.argb((int) alpha, (int) ja.getDouble(0), (int) (ja.getDouble(1)),
                                (int) ja.getDouble(2));
                    } else if (ja.length() == 3) {
                        col = Color.rgb((int) ja.getDouble(0), (int) (ja.getDouble(1)), (int) ja.getDouble(2));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                vp.setColor(col);
            }

            // -1 marks a missing duration, so the item's duration is left untouched; an explicit
            // -1 in the config is treated the same way.
            float duration = (float) cfg.optDouble("duration", -1);
            if (-1 != duration) {
                vp.setDuration(duration);
            }

            String builtIn = cfg.optString("builtIn", "");
            // builtIn "illusion" returns a fixed id and registers no filter.
            if (builtIn.equals("illusion")) {
                vp.setId(65557);
                return vp;
            }
            int ver = cfg.optInt("ver", 0);
            JSONArray filterss = cfg.optJSONArray("effect");
            VisualCustomFilter filter = null;
            // With ver 2 or higher and an effect array, a chain of filters is built and receives
            // the duration, which is -1 when the key is absent. Otherwise a single filter is
            // configured from the top-level shader settings.
            if (ver >= 2 && filterss != null) {
                filter = FilterConfigLoader.buildFilterChain(context,
                        filterss, duration, filterPath);
            } else {
                filter = new VisualCustomFilter();
                if (ver >= 2) {
                    filter.setName(cfg.optString("name", ""));
                }
                FilterConfigLoader.applyShaderConfig(context, filter, cfg,
                        filterPath);
            }
            // A chain that cannot be built makes the whole effect null.
            if (filter == null) {
                return null;
            }
            // The filter's duration is overridden only when the config names one.
            if (cfg.has("duration")) {
                filter.setDuration(duration);
            }
            // The registry id becomes the effect's id, which is how the effect refers to the
            // registered filter.
            vp.setId(CustomFilterRegistry.registerCustomFilter(filter));
            return vp;
        } catch (JSONException e) {
            // After a JSON error the return is null if the config itself failed to parse, or the
            // partly filled item if a later step threw.
            e.printStackTrace();
        }
        return vp;
    }

    /**
     * 自定义动画
     *
     * @param filterPath 资源路径
     * @return 对象
     */
    public static IAnimation registerAnim(String filterPath) {
        // Returns null without a context, with an empty path, or when the path does not exist.
        Context context = EnhanceVideoEditor.getContext();
        if (context == null || TextUtils.isEmpty(filterPath)
                || !FileUtils2.isExist(filterPath)) {
            return null;
        }
        File mFilterFile = new File(filterPath);
        File configFile = new File(mFilterFile, "config.json");
        String configText = FileUtils2.readTxtFile(configFile);
        // An empty config.json yields null.
        if (TextUtils.isEmpty(configText)) {
            return null;
        }
        try {
            JSONObject cfg = new LenientJsonObject(configText);
            if (cfg.optInt("minCoreVer", 0) > 149) {
                return null;
            }
            VisualCustomFilter filter = new VisualCustomFilter();
            if (cfg.optInt("ver", 0) >= 2) {
                filter.setName(cfg.optString("name", ""));
            }
            // The duration is set only when the key is present, so the filter keeps its own
            // default otherwise.
            if (cfg.has("duration")) {
                filter.setDuration((float) cfg.optDouble("duration", 0));
            }
            // Only applyScreen equal to 1 sets the fullscreen flag that is passed to
            // AnimationItem.
            boolean ufullscreen = cfg.optInt("applyScreen", 0) == 1;
            String fragPath = cfg.optString("fragShader");
            File fs = new File(mFilterFile, fragPath);
            fragPath = fs.getAbsolutePath();
            if (FileUtils2.isExist(fragPath)) {
                filter.setFragmentShader(fragPath);
            }
            String vertPath = cfg.optString("vertShader");
            if (!TextUtils.isEmpty(vertPath)) {
                File vs = new File(mFilterFile, vertPath);
                vertPath = vs.getAbsolutePath();
                if (FileUtils2.isExist(vertPath)) {
                    filter.setVertexShader(vertPath);
                }
            }
            // The script is optional and is set only when the resolved file exists according to
            // the context-aware check.
            if (cfg.has("script")) {
                File sf = new File(mFilterFile, cfg.optString("script"));
                String scriptPath = sf.getAbsolutePath();
                if (FileUtils2.isExist(context, scriptPath)) {
                    filter.setScript(scriptPath);
                }
            }
            String rootPath = mFilterFile.getAbsolutePath();
            // cubeTexMax is true when nit is 0 or absent, since optInt defaults to 0.
            boolean cubeTexMax = cfg.optInt("nit") == 0;
            FilterConfigLoader.parseTextures(cfg, filter, rootPath,
                    cubeTexMax);
            Texture[] texArr = filter.getTextureResources();
            // If a texture already uses unit 2, the filter is registered as parsed; otherwise the
            // textures are copied into a non-null array first, as in registerMask.
            if (texArr != null) {
                for (Texture tex : texArr) {
                    if (tex.unit == 2) {
                        int rid = CustomFilterRegistry
                                .registerCustomFilter(filter);
                        return new AnimationItem(rid, ufullscreen);
                    }
                }
            }
            ArrayList<Texture> textures = new ArrayList<>();
            if (texArr != null) {
                Collections.addAll(textures, texArr);
            }
            texArr = new Texture[textures.size()];
            textures.toArray(texArr);
            filter.setTextureResources(texArr);
            int rid = CustomFilterRegistry.registerCustomFilter(filter);
            return new AnimationItem(rid, ufullscreen);
        } catch (JSONException e) {
            // A JSON error returns null from the end of the method.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 原生抠图变换，bound 返回结果选区
     */
    private static native byte[] apiImageTransform(Bitmap bm, float lx, float ly, float rx,
                                                  float ry, float lxT, float lyT, float rxT,
                                                  float ryT, float rxB, float ryB, float lxB,
                                                  float lyB, float[] bound);
}
