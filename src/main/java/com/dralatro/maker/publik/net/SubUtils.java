package com.dralatro.maker.publik.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.utils.CommonStyleUtils;
import com.dralatro.maker.publik.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The caption styles known in this run, by id. The default style (plain text, no frame art) is
 * written once to the app's files and read from there like a downloaded style.
 */
public class SubUtils {

    /** Id of the default caption style. */
    public static final int DEFAULT_ID = -705793796;

    private static final String SAMPLE = "text_sample";
    private static final String DEFAULT_CONFIG = "{\"type\":0,\"onlyone\":false,\"vertical\":false,"
            + "\"lashen\":false,\"disf\":1.0,\"textColor\":\"#FFFFFF\",\"showRect\":[0.3,0.45,0.7,0.55],"
            + "\"textRect\":[0.3,0.45,0.7,0.55],\"frames\":[{\"time\":0,\"pic\":\"0.png\"}]}";

    private static SubUtils instance;

    private final SparseArray<StyleInfo> styles = new SparseArray<>();
    private final ArrayList<StyleInfo> styleInfos = new ArrayList<>();
    private File sampleDir;

    private SubUtils() {
    }

    public static synchronized SubUtils getInstance() {
        if (instance == null) {
            instance = new SubUtils();
        }
        return instance;
    }

    /** The folder the default style is written to. */
    public String getAssetSmapleLocalPath() {
        if (sampleDir == null) {
            String base = PathUtils.getSubPath();
            sampleDir = new File(base == null ? System.getProperty("java.io.tmpdir") : base, SAMPLE);
        }
        return sampleDir.getAbsolutePath();
    }

    /** Writes the default style's folder (config and a clear frame picture) unless it is there. */
    public void exportDefault(Context context) {
        if (context != null && PathUtils.getSubPath() == null) {
            sampleDir = new File(context.getFilesDir(), "sub/" + SAMPLE);
        }
        File dir = new File(getAssetSmapleLocalPath());
        File config = new File(dir, CommonStyleUtils.CONFIG);
        if (config.exists()) {
            return;
        }
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(config)) {
            out.write(DEFAULT_CONFIG.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Bitmap frame = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(new File(dir, "0.png"))) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            frame.recycle();
        }
    }

    /** The default style, read from its folder and registered. */
    public StyleInfo initDefaultStyle() {
        StyleInfo style = getStyleInfo(DEFAULT_ID);
        if (style != null) {
            return style;
        }
        style = new StyleInfo(true, false);
        style.pid = DEFAULT_ID;
        style.code = SAMPLE;
        initStyle(style, getAssetSmapleLocalPath());
        putStyleInfo(style);
        return style;
    }

    /** Reads the style in folder into style. */
    public void initStyle(StyleInfo style, String folder) {
        CommonStyleUtils.checkStyle(new File(folder), style);
    }

    public void putStyleInfo(StyleInfo style) {
        if (style == null) {
            return;
        }
        if (styles.get(style.pid) == null) {
            styleInfos.add(style);
        } else {
            styleInfos.set(styleInfos.indexOf(styles.get(style.pid)), style);
        }
        styles.put(style.pid, style);
    }

    /** Replaces the style with the same id, or adds it. */
    public void replaceOAdd(StyleInfo style) {
        putStyleInfo(style);
    }

    public StyleInfo getStyleInfo(int pid) {
        return styles.get(pid);
    }

    public ArrayList<StyleInfo> getStyleInfos() {
        return styleInfos;
    }

    public void recycle() {
        styles.clear();
        styleInfos.clear();
    }
}
