/*
 * Turns a template folder's config.json into a VAETemplateInfo and finds layers by name. getConfig
 * reads the whole file as UTF-8, parses it with org.json, and adds each optional section to the
 * info's lists, resolving every file name against the folder. getLayer is a separate linear search
 * over a loaded fragment's layers. The class keeps no state, and any parse failure makes getConfig
 * return null rather than a partly filled template.
 */
package com.dralatro.maker.l.vae;

import android.text.TextUtils;

import com.core.Music;
import com.core.models.AEFragmentInfo;
import com.core.models.BlendEffectObject;
import com.dralatro.maker.l.vae.model.PreProcessInfo;
import com.dralatro.maker.l.vae.model.VAEBackgroundMedia;
import com.dralatro.maker.l.vae.model.VAETemplateInfo;
import com.dralatro.maker.l.vae.model.VAETextLayerInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads an AE template folder and looks up its layers.
 *
 * <p>A template folder holds its composition file and a {@code config.json}:
 * <pre>
 * {"name": "...", "fps": 30, "renderType": 0, "swDecode": false, "data": "data.json",
 *  "music": {"file": "music.mp3", "start": 0, "end": 0},
 *  "text": [{"layer": "ReplaceableText1", "content": "...", "ttf": "font.ttf"}],
 *  "preprocess": [{"from": "ReplaceablePic1", "to": "fromPic1", "filter": "Segment", "segment": true}],
 *  "background": ["bg.mp4"],
 *  "effects": [{"file": "fx.mp4", "type": "SCREEN", "clip": "MASK_CLIP_LR", "sameMediaPath": false}]}
 * </pre>
 * File names are relative to the folder; only "data" is required.
 */
public final class VAETemplateUtils {

    private VAETemplateUtils() {
    }

    /**
     * The template in folder dir, or null when its config is missing or can't be read. id names
     * the template when the config has no name.
     */
    public static VAETemplateInfo getConfig(String dir, String id) {
        File config = new File(dir, "config.json");
        // A folder without a config is reported as null, not as an exception.
        if (!config.exists()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(readText(config));
            String data = json.optString("data");
            // optString gives an empty value for a missing key, so a missing or empty "data" entry
            // both reject the template.
            if (TextUtils.isEmpty(data)) {
                return null;
            }
            // The id is used only when the config has no "name" key; the composition path is made
            // absolute against dir.
            VAETemplateInfo info = new VAETemplateInfo(json.optString("name", id), new File(dir, data).getAbsolutePath());
            info.setFrameRate(json.optInt("fps", 30));
            info.setRenderType(json.optInt("renderType", 0));
            info.setSwDecode(json.optBoolean("swDecode", false));

            JSONObject music = json.optJSONObject("music");
            if (music != null && !TextUtils.isEmpty(music.optString("file"))) {
                Music templateMusic = new Music(new File(dir, music.optString("file")).getAbsolutePath());
                float start = (float) music.optDouble("start", 0);
                float end = (float) music.optDouble("end", 0);
                // Trimming needs end after start: start 2, end 10 plays 2 to 10, while the
                // defaults 0 and 0 leave the whole track untrimmed.
                if (end > start) {
                    templateMusic.setTrim(start, end);
                }
                info.setMusic(templateMusic);
            }

            JSONArray texts = json.optJSONArray("text");
            if (texts != null) {
                for (int i = 0; i < texts.length(); i++) {
                    JSONObject text = texts.getJSONObject(i);
                    // A text entry with no "ttf" gets a null font path, so the layer keeps its
                    // default font.
                    String ttf = text.optString("ttf");
                    info.getTextLayers().add(new VAETextLayerInfo(text.optString("layer"), text.optString("content"),
                            TextUtils.isEmpty(ttf) ? null : new File(dir, ttf).getAbsolutePath()));
                }
            }

            JSONArray steps = json.optJSONArray("preprocess");
            if (steps != null) {
                for (int i = 0; i < steps.length(); i++) {
                    JSONObject step = steps.getJSONObject(i);
                    // The filter defaults to null, not an empty value, when "filter" is absent.
                    info.getProcessInfoList().add(new PreProcessInfo(step.optString("from"), step.optString("to"),
                            step.optString("filter", null), step.optBoolean("segment", false)));
                }
            }

            JSONArray background = json.optJSONArray("background");
            if (background != null) {
                for (int i = 0; i < background.length(); i++) {
                    // Each background entry is a single file name relative to the folder.
                    info.getBackground().add(new VAEBackgroundMedia(new File(dir, background.getString(i)).getAbsolutePath()));
                }
            }

            JSONArray effects = json.optJSONArray("effects");
            if (effects != null) {
                for (int i = 0; i < effects.length(); i++) {
                    JSONObject effect = effects.getJSONObject(i);
                    // valueOf throws for an unknown type or clip name; the catch below then drops
                    // the whole template, not just this effect.
                    BlendEffectObject object = new BlendEffectObject(new File(dir, effect.optString("file")).getAbsolutePath(),
                            BlendEffectObject.EffectObjectType.valueOf(effect.optString("type", "SCREEN")),
                            BlendEffectObject.EffectMaskClipType.valueOf(effect.optString("clip", "MASK_CLIP_LR")));
                    object.setSameMediaPath(effect.optBoolean("sameMediaPath", false));
                    info.getBlendEffectObject().add(object);
                }
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The layer with the given name, or null. */
    public static AEFragmentInfo.LayerInfo getLayer(List<AEFragmentInfo.LayerInfo> layers, String name) {
        // A null list or name simply finds nothing.
        if (layers == null || name == null) {
            return null;
        }
        // The first layer with a matching name wins when names repeat.
        for (AEFragmentInfo.LayerInfo layer : layers) {
            // Calling equals on the wanted name keeps a layer with a null name from throwing.
            if (name.equals(layer.getName())) {
                return layer;
            }
        }
        return null;
    }

    private static String readText(File file) throws Exception {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length; the loop is needed because one read may
            // return fewer bytes than requested.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // End of stream before the buffer is full stops early, so only the bytes actually
                // read are decoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        }
    }
}
