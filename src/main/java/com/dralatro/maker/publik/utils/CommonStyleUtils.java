package com.dralatro.maker.publik.utils;

import android.graphics.RectF;
import android.text.TextUtils;
import android.graphics.Color;

import com.dralatro.maker.publik.model.FrameInfo;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.model.TimeArray;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

/**
 * Reads a downloaded caption or sticker style from its folder. The folder holds config.json and
 * the style's pictures; config.json gives the style's kind, its box and text area (fractions of
 * the preview, as [left, top, right, bottom]), its hint text, colour and font, and its frames:
 *
 * <pre>
 * {"type":0, "onlyone":false, "vertical":false, "lashen":false, "isSetSizeW":false,
 *  "disf":1.0, "rotateAngle":0, "font":"", "hint":"", "textColor":"#FFFFFF",
 *  "showRect":[0.3,0.4,0.7,0.6], "textRect":[0.3,0.4,0.7,0.6], "ninePitch":[0,0,0,0],
 *  "frames":[{"time":0,"pic":"0.png"}], "timeArrays":[{"begin":0,"end":1000}]}
 * </pre>
 */
public final class CommonStyleUtils {

    /** The kinds of style: a caption style or a special (sticker) style. */
    public enum STYPE {
        sub,
        special
    }

    public static final String CONFIG = "config.json";

    /** Size of the preview the styles are laid out in. */
    private static double previewWidth = 1080;
    private static double previewHeight = 1080;

    private CommonStyleUtils() {
    }

    public static void init(double width, double height) {
        if (width > 0 && height > 0) {
            previewWidth = width;
            previewHeight = height;
        }
    }

    /** True when both lists hold equal items in the same order (null counts as empty). */
    public static boolean isEqualsSource(List<?> a, List<?> b) {
        int sizeA = a == null ? 0 : a.size();
        int sizeB = b == null ? 0 : b.size();
        if (sizeA != sizeB) {
            return false;
        }
        for (int i = 0; i < sizeA; i++) {
            if (!Objects.equals(a.get(i), b.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** Reads the style in folder into style; a folder without a config leaves style undownloaded. */
    public static void checkStyle(File folder, StyleInfo style) {
        File config = new File(folder, CONFIG);
        if (config.exists()) {
            style.mlocalpath = folder.getAbsolutePath();
            getConfig(config, style);
        } else {
            style.isdownloaded = false;
        }
    }

    /** Fills style from config.json; frame pictures are resolved against the config's folder. */
    public static void getConfig(File configFile, StyleInfo style) {
        try {
            JSONObject json = new JSONObject(read(configFile));
            String folder = configFile.getParent();
            style.type = json.optInt("type", style.type);
            style.onlyone = json.optBoolean("onlyone", style.onlyone);
            style.vertical = json.optBoolean("vertical", style.vertical);
            style.lashen = json.optBoolean("lashen", style.lashen);
            style.isSetSizeW = json.optBoolean("isSetSizeW", style.isSetSizeW);
            style.disf = (float) json.optDouble("disf", style.disf);
            style.rotateAngle = (float) json.optDouble("rotateAngle", style.rotateAngle);
            String font = json.optString("font", "");
            if (!TextUtils.isEmpty(font)) {
                style.tFont = font;
            }
            String hint = json.optString("hint", "");
            if (!TextUtils.isEmpty(hint)) {
                style.setHint(hint);
            }
            String color = json.optString("textColor", "");
            if (!TextUtils.isEmpty(color)) {
                style.textDefaultColor = Color.parseColor(color);
            }
            style.mShowRectF = rect(json.optJSONArray("showRect"), style.mShowRectF);
            style.setTextRectF(rect(json.optJSONArray("textRect"), style.getTextRectF()));
            style.setNinePitch(rect(json.optJSONArray("ninePitch"), style.getNinePitch()));
            JSONArray frames = json.optJSONArray("frames");
            if (frames != null) {
                style.frameArray.clear();
                for (int i = 0; i < frames.length(); i++) {
                    JSONObject frame = frames.getJSONObject(i);
                    int time = frame.optInt("time", 0);
                    style.frameArray.put(time, new FrameInfo(time, new File(folder, frame.getString("pic")).getAbsolutePath()));
                }
            }
            JSONArray times = json.optJSONArray("timeArrays");
            if (times != null) {
                style.timeArrays.clear();
                for (int i = 0; i < times.length(); i++) {
                    JSONObject t = times.getJSONObject(i);
                    style.timeArrays.add(new TimeArray(t.optInt("begin"), t.optInt("end")));
                }
            }
            style.isdownloaded = true;
        } catch (Exception e) {
            e.printStackTrace();
            style.isdownloaded = false;
        }
    }

    private static RectF rect(JSONArray a, RectF fallback) {
        if (a == null || a.length() != 4) {
            return fallback;
        }
        // kept as fractions: the caption takes its box and text area as fractions of its frame
        return new RectF((float) a.optDouble(0), (float) a.optDouble(1), (float) a.optDouble(2), (float) a.optDouble(3));
    }

    private static String read(File file) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            return new String(bytes, 0, n, StandardCharsets.UTF_8);
        }
    }
}
