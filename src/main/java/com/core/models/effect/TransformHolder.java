/*
 * Builds a MediaProject from a theme folder's config.json, turning its JSON into audio clips,
 * image layers, effect infos, title clip groups and background paths, with most file names
 * resolved against the project's base directory and seconds scaled to milliseconds. loadConfig
 * reads the file, picks one of three layouts by the "ver" key and hands each section to a parser,
 * which appends to the project's lists or replaces its title and backgrounds. Titles are drawn
 * into PNG files in the base directory while they are parsed. One shared instance is reached
 * through getInstance or This, and addBlendEffects appends effects from already built objects
 * without reading any file.
 */
package com.core.models.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import ae.quarevex.AeFragmentParser;

import com.core.models.AEFragmentInfo;
import com.core.models.BlendEffectObject;
import com.core.models.internal.AEFragmentInfoImpl;
import com.core.models.internal.VAEDefaultMedia;

import app.download.FileUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import exceptions.MediaException;

import app.media4.VideoRenderHelper;

/**
 * Parsing keeps no load state in the instance: every parser writes into the MediaProject passed
 * in, so one instance serves every load.
 */
public class TransformHolder {
    /**
     * Default output size of 480 by 480; these are public and mutable, so a write here is seen by
     * every reader of the class.
     */
    public static int defaultWidth = 480;
    public static int defaultHeight = 480;
    /**
     * Least top and left a title's clamped rect may start at (see ClipGroup.ClipBounds).
     */
    public static int minTop;
    public static int minLeft;
    /**
     * Created once in the private constructor and public, so it is shared by all users of the
     * single instance.
     */
    public final Matrix matrix;
    /**
     * Filled by getInstance on its first call.
     */
    private static TransformHolder instance;
    private final int kindA;
    private final int kindB;

    /**
     * Private, so instances come only from getInstance.
     */
    private TransformHolder() {
        this.matrix = new Matrix();
        this.kindA = 1;
        this.kindB = 2;
    }
    /**
     * Version 0 section reader: "data" becomes the project title and "bgArry" replaces the whole
     * backgrounds list, both resolved against the base directory. loadConfig calls it for "lt" and
     * then "aet", so the second section's values overwrite the first's when both carry them; a
     * null object does nothing.
     */
    @Deprecated
    private void parseOldBackground(final MediaProject mediaProject, final JSONObject jsonObject) {
        if (jsonObject != null) {
            final String optString = jsonObject.optString("data");
            if (!TextUtils.isEmpty((CharSequence)optString)) {
                mediaProject.setTitle(new File(mediaProject.getBaseDir(), optString).getAbsolutePath());
            }
            final JSONArray optJSONArray = jsonObject.optJSONArray("bgArry");
            if (optJSONArray != null) {
                final ArrayList<String> backgrounds = new ArrayList<String>();
                for (int i = 0; i < optJSONArray.length(); ++i) {
                    backgrounds.add(new File(mediaProject.getBaseDir(), optJSONArray.optString(i)).getAbsolutePath());
                }
                mediaProject.setBackgrounds(backgrounds);
            }
        }
    }

    /**
     * Version 1 counterpart of parseOldBackground; backgrounds come from "bgArray", or from
     * "aeNoneEdit" only when "bgArray" is absent or not an array, and an empty array still
     * replaces the list with an empty one.
     */
    @Deprecated
    private void parseBackground(final MediaProject mediaProject, final JSONObject jsonObject) {
        if (jsonObject != null) {
            final String optString = jsonObject.optString("data");
            if (!TextUtils.isEmpty((CharSequence)optString)) {
                mediaProject.setTitle(new File(mediaProject.getBaseDir(), optString).getAbsolutePath());
            }
            JSONArray jsonArray = jsonObject.optJSONArray("bgArray");
            if (jsonArray == null) {
                jsonArray = jsonObject.optJSONArray("aeNoneEdit");
            }
            if (jsonArray != null) {
                final ArrayList<String> backgrounds = new ArrayList<String>();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    backgrounds.add(new File(mediaProject.getBaseDir(), jsonArray.optString(i)).getAbsolutePath());
                }
                mediaProject.setBackgrounds(backgrounds);
            }
        }
    }

    /**
     * Reads the version 0 "music" object into one AudioClip. A missing begintime or duration
     * yields NaN from optDouble, which the int cast turns into 0; a missing "src" throws
     * JSONException out of loadConfig.
     */
    @Deprecated
    private void parseLegacyVideo(final MediaProject mediaProject, final JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            final AudioClip audioClip = new AudioClip();
            audioClip.setStartTime((int)(jsonObject.optDouble("begintime") * 1000.0));
            audioClip.setDuration((int)(jsonObject.optDouble("duration") * 1000.0));
            audioClip.setPath(new File(mediaProject.getBaseDir(), jsonObject.getString("src")).getAbsolutePath());
            mediaProject.getAudioClips().add(audioClip);
        }
    }

    /**
     * Turns each entry of a version 0 or 1 "effects" array into a ThemeEffectInfo. n is the config
     * version: from 1 up the media comes from "fileName", below 1 from "path" with "src" as the
     * mask. getString("filter") runs outside the try, so an entry without it aborts the whole
     * load, while a missing begintime, duration or png field is printed and drops only that entry.
     */
    private void parseFilters(final MediaProject mediaProject, final JSONArray jsonArray, final int n) throws JSONException {
        for (int i = 0; jsonArray != null && i < jsonArray.length(); ++i) {
            final JSONObject jsonObject = jsonArray.getJSONObject(i);
            final String string = jsonObject.getString("filter");
            boolean repeat;
            if (!TextUtils.isEmpty((CharSequence)string)) {
                try {
                    final ThemeEffectInfo themeEffectInfo = new ThemeEffectInfo();
                    themeEffectInfo.setFilterName(string);
                    themeEffectInfo.setStartTime((int)(jsonObject.getDouble("begintime") * 1000.0));
                    themeEffectInfo.setDuration((int)(jsonObject.getDouble("duration") * 1000.0));
                    // Only the value 1 turns repeat on; a missing key reads as 0.
                    if (jsonObject.optInt("repeat") == 1) {
                        repeat = true;
                    }
                    else {
                        repeat = false;
                    }
                    themeEffectInfo.setRepeat(repeat);
                    themeEffectInfo.setMediaType(jsonObject.optString("filterType"));
                    if (n >= 1) {
                        final String optString = jsonObject.optString("fileName");
                        if (!TextUtils.isEmpty((CharSequence)optString)) {
                            themeEffectInfo.setPath(new File(mediaProject.getBaseDir(), optString).getAbsolutePath());
                        }
                    }
                    else {
                        final String optString2 = jsonObject.optString("path");
                        if (!TextUtils.isEmpty((CharSequence)optString2)) {
                            themeEffectInfo.setPath(new File(mediaProject.getBaseDir(), optString2).getAbsolutePath());
                        }
                        final String optString3 = jsonObject.optString("src");
                        if (!TextUtils.isEmpty((CharSequence)optString3)) {
                            themeEffectInfo.setMaskPath(new File(mediaProject.getBaseDir(), optString3).getAbsolutePath());
                        }
                    }
                    // Filter names match without regard to case. A "png" sequence needs "images"
                    // and "imageName", and lastRepeat and repeattoimage default to -1 when absent;
                    // "screen" reads the same two keys optionally, as 0 and an empty string.
                    if ("png".equalsIgnoreCase(string)) {
                        themeEffectInfo.setImageCount(jsonObject.getInt("images"));
                        themeEffectInfo.setImageName(jsonObject.getString("imageName"));
                        themeEffectInfo.setLastRepeat(jsonObject.optInt("lastRepeat", -1));
                        themeEffectInfo.setEndLimit(jsonObject.optInt("repeattoimage", -1));
                    }
                    else if ("screen".equalsIgnoreCase(string)) {
                        themeEffectInfo.setImageCount(jsonObject.optInt("images"));
                        themeEffectInfo.setImageName(jsonObject.optString("imageName"));
                    }
                    mediaProject.getEffectInfos().add(themeEffectInfo);
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads dir/config.json and fills mediaProject; returns false without touching the project
     * when the text read is empty, and true after parsing. Malformed JSON, and required keys read
     * with get* outside the parsers' own catches, throw JSONException to the caller with the
     * project partly filled. The listener hears the title only on success.
     */
    public boolean loadConfig(final MediaProject mediaProject, final ThemeListener listener, final String dir) throws JSONException {
        final File file = new File(dir, "config.json");
        final String content = FileUtils2.readTxtFile(file.getAbsolutePath());
        if (TextUtils.isEmpty((CharSequence)content)) {
            return false;
        }
        final JSONObject jsonObject = new JSONObject(content);
        // A missing "ver" counts as 0, and any value below 1 takes the oldest branch.
        final int version = jsonObject.optInt("ver", 0);
        // The config layout differs by format version
        if (version >= 2) {
            mediaProject.setName(jsonObject.optString("nm"));
            // Assets are parsed first because loadLayers matches each layer's refId against them.
            final List<VAEDefaultMedia> medias = parseMediaList(mediaProject.getBaseDir(), jsonObject.optJSONArray("assets"));
            // loadLayers sets the title to the config path itself and replaces backgrounds with
            // the layer paths.
            loadLayers(mediaProject, file.getAbsolutePath(), medias);
            final JSONObject setting = jsonObject.optJSONObject("vidosetting");
            if (setting != null) {
                // fr defaults to 30 and is rounded, e.g. 29.97 becomes 30 and 23.976 becomes 24.
                mediaProject.setFrameRate((int)Math.round(setting.optDouble("fr", 30.0)));
                // Only swDecode equal to 1 forces software decoding, and the flag is passed only
                // to the vidosetting effects.
                final boolean forceSwDecoder = setting.optInt("swDecode") == 1;
                parseAudioFile(mediaProject, setting.optJSONObject("music"));
                parseVideoEffects(mediaProject, setting.optJSONObject("effects"), version, forceSwDecoder);
                parseImageLayers(mediaProject, setting.optJSONArray("background"), version);
            }
        }
        else if (version >= 1) {
            // getString, unlike optString, throws when "name" is missing, so this version needs
            // the key.
            mediaProject.setName(jsonObject.getString("name"));
            parseBackground(mediaProject, jsonObject.optJSONObject("ae"));
            parseVideo(mediaProject, jsonObject.optJSONObject("piantou"), true);
            parseBackgrounds(mediaProject, jsonObject.optJSONObject("middle"), version);
            parseVideo(mediaProject, jsonObject.optJSONObject("end"), false);
            parseMusic(mediaProject, jsonObject.optJSONObject("music"));
            parseSound(mediaProject, jsonObject.optString("sound"));
        }
        else {
            mediaProject.setName(jsonObject.getString("theme"));
            parseOldBackground(mediaProject, jsonObject.optJSONObject("lt"));
            parseOldBackground(mediaProject, jsonObject.optJSONObject("aet"));
            // The opening section fades in and sets the total duration; the end section does not
            // fade and its summed time goes to setMode.
            parseVideo(mediaProject, jsonObject.optJSONObject("piantou"), true);
            parseBackgrounds(mediaProject, jsonObject.optJSONObject("mid"), version);
            parseVideo(mediaProject, jsonObject.optJSONObject("end"), false);
            parseLegacyVideo(mediaProject, jsonObject.optJSONObject("music"));
            parseSound(mediaProject, jsonObject.optString("sound"));
        }
        // In the version 2 branch the title passed here is the config file path.
        if (listener != null) {
            listener.onLoaded(mediaProject.getTitle());
        }
        return true;
    }

    /**
     * Start 0 and duration -1. The caller passes the optString result, so a missing "sound" key
     * arrives as an empty name, and then no clip is added.
     */
    private void parseSound(final MediaProject mediaProject, final String s) {
        if (!TextUtils.isEmpty((CharSequence)s)) {
            final AudioClip audioClip = new AudioClip();
            audioClip.setStartTime(0);
            audioClip.setDuration(-1);
            audioClip.setPath(new File(mediaProject.getBaseDir(), s).getAbsolutePath());
            mediaProject.getAudioClips().add(audioClip);
        }
    }

    /**
     * Version 1 music: like the version 0 reader except that the file comes from the required
     * "fileName" key.
     */
    @Deprecated
    private void parseMusic(final MediaProject mediaProject, final JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            final AudioClip audioClip = new AudioClip();
            audioClip.setStartTime((int)(jsonObject.optDouble("begintime") * 1000.0));
            audioClip.setDuration((int)(jsonObject.optDouble("duration") * 1000.0));
            audioClip.setPath(new File(mediaProject.getBaseDir(), jsonObject.getString("fileName")).getAbsolutePath());
            mediaProject.getAudioClips().add(audioClip);
        }
    }

    /**
     * Converts already built blend objects into ThemeEffectInfo entries, with times in seconds
     * scaled to milliseconds. Returns false only for a null list; an empty list adds nothing and
     * returns true. The filter name is the enum constant's name, and the chroma color is copied
     * only for CHROMA.
     */
    public boolean addBlendEffects(final MediaProject mediaProject, final List<BlendEffectObject> list) {
        if (list == null) {
            return false;
        }
        for (final BlendEffectObject blendEffectObject : list) {
            final ThemeEffectInfo themeEffectInfo = new ThemeEffectInfo();
            final String type = blendEffectObject.getEffectObjectType().name();
            themeEffectInfo.setFilterName(type);
            if (TextUtils.equals(type, BlendEffectObject.EffectObjectType.CHROMA.name())) {
                themeEffectInfo.setChromaColor(blendEffectObject.getChromaColor());
            }
            themeEffectInfo.setStartTime((int)(blendEffectObject.getTimelineFrom() * 1000.0f));
            // Duration is the timeline span: from 1.5 to 4.0 seconds gives start 1500 and duration
            // 2500, and a "to" before "from" gives a negative value.
            themeEffectInfo.setDuration((int)((blendEffectObject.getTimelineTo() - blendEffectObject.getTimelineFrom()) * 1000.0f));
            // Trim start and end are converted the same way; each int cast drops fractions of a
            // millisecond.
            themeEffectInfo.setTrim((int)(blendEffectObject.getTrimStart() * 1000.0f), (int)(blendEffectObject.getTrimEnd() * 1000.0f));
            themeEffectInfo.setForceSwDecoder(blendEffectObject.isForceSWDecoder());
            themeEffectInfo.setRepeat(blendEffectObject.isRepeat());
            themeEffectInfo.setMediaType(blendEffectObject.getFilterType());
            themeEffectInfo.setPath(blendEffectObject.getMediaPath());
            themeEffectInfo.setMaskPath(blendEffectObject.getMaskMediaPath());
            mediaProject.getEffectInfos().add(themeEffectInfo);
        }
        return true;
    }

    /**
     * Same as the three-argument form with no listener.
     */
    public boolean loadConfig(final MediaProject mediaProject, final String dir) throws JSONException {
        return loadConfig(mediaProject, null, dir);
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static TransformHolder getInstance() {
        TransformHolder transformHolder;
        if ((transformHolder = TransformHolder.instance) == null) {
            transformHolder = new TransformHolder();
            TransformHolder.instance = transformHolder;
        }
        return transformHolder;
    }

    /**
     * Version 2 "background" array: each entry becomes an enabled ImageLayer without fade, with
     * its side from "clip" (0 if absent). Missing times become 0 through the NaN cast, and music
     * and src are set only when non-empty, so a layer may carry neither path.
     */
    private static void parseImageLayers(final MediaProject mediaProject, final JSONArray jsonArray, final int n) throws JSONException {
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final ImageLayer imageLayer = new ImageLayer();
                imageLayer.setStartTime((int)(jsonObject.optDouble("begintime") * 1000.0));
                imageLayer.setDuration((int)(jsonObject.optDouble("duration") * 1000.0));
                imageLayer.setFadeIn(false);
                imageLayer.setEnabled(true);
                imageLayer.setSide(jsonObject.optInt("clip"));
                final String optString = jsonObject.optString("music");
                if (!TextUtils.isEmpty((CharSequence)optString)) {
                    imageLayer.setAudioPath(new File(mediaProject.getBaseDir(), optString).getAbsolutePath());
                }
                final String optString2 = jsonObject.optString("src");
                if (!TextUtils.isEmpty((CharSequence)optString2)) {
                    imageLayer.setImagePath(new File(mediaProject.getBaseDir(), optString2).getAbsolutePath());
                }
                mediaProject.getImageLayers().add(imageLayer);
            }
        }
    }

    /**
     * Version 2 music: one clip from the required "fileName", with start and duration both 0,
     * unlike parseSound's duration of -1.
     */
    private void parseAudioFile(final MediaProject mediaProject, final JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            final String absolutePath = new File(mediaProject.getBaseDir(), jsonObject.getString("fileName")).getAbsolutePath();
            final AudioClip audioClip = new AudioClip();
            audioClip.setStartTime(0);
            audioClip.setDuration(0);
            audioClip.setPath(absolutePath);
            mediaProject.getAudioClips().add(audioClip);
        }
    }

    /**
     * Parses the config file again with AeFragmentParser to get its layers, then replaces
     * backgrounds with one path per layer in layer order. An IOException while reading becomes a
     * MediaException that the outer catch prints, so the load goes on; a null or empty layer list
     * leaves backgrounds as they were.
     */
    private void loadLayers(final MediaProject mediaProject, final String configPath, final List<VAEDefaultMedia> medias) {
        try {
            // The title is set before reading, so it holds the config path even when parsing
            // fails.
            mediaProject.setTitle(configPath);
            FileInputStream stream = null;
            AEFragmentInfoImpl fragmentInfo;
            try {
                stream = new FileInputStream(configPath);
                fragmentInfo = AeFragmentParser.readFragment(stream);
            }
            catch (IOException ex) {
                throw new MediaException(ex.getMessage());
            }
            finally {
                if (stream != null) {
                    try {
                        stream.close();
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            fragmentInfo.splitLayers();
            final List<AEFragmentInfo.LayerInfo> layers = fragmentInfo.getLayers();
            if (layers != null && layers.size() != 0) {
                final int size = layers.size();
                final ArrayList<String> paths = new ArrayList<String>();
                for (int i = 0; i < size; ++i) {
                    final AEFragmentInfo.LayerInfo layerInfo = layers.get(i);
                    // Without asset medias each layer keeps the path the parser gave it.
                    if (medias != null) {
                        resolveLayerPath(layerInfo, mediaProject.getBaseDir(), medias);
                    }
                    paths.add(layerInfo.getPath());
                }
                mediaProject.setBackgrounds(paths);
            }
        }
        catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Finds the first media whose name equals the layer's refId and stops there; a layer without a
     * match keeps its path. If the media path does not exist, every "images/" in it is removed and
     * the shorter path tried, e.g. base/images/img_0.png becomes base/img_0.png. If neither
     * exists, the path falls back to the base directory s joined with the layer name.
     */
    private void resolveLayerPath(final AEFragmentInfo.LayerInfo layerInfo, final String s, final List<VAEDefaultMedia> list) {
        for (final VAEDefaultMedia vaeDefaultMedia : list) {
            if (!layerInfo.getRefId().equals(vaeDefaultMedia.getName())) {
                continue;
            }
            String path;
            if (!FileUtils2.isExist(path = vaeDefaultMedia.getPath())) {
                if (path.contains("images/")) {
                    path = path.replace("images/", "");
                }
            }
            if (FileUtils2.isExist(path)) {
                layerInfo.setPath(path);
                break;
            }
            layerInfo.setPath(new File(s, layerInfo.getName()).getAbsolutePath());
            break;
        }
    }

    /**
     * Builds one VAEDefaultMedia per asset: name from "id", path from the base directory s plus
     * "u" and "p" joined as text, so u "images/" and p "img_0.png" give s/images/img_0.png.
     * Missing w and h read as 0, and a null array gives an empty list.
     */
    private List<VAEDefaultMedia> parseMediaList(final String s, final JSONArray jsonArray) throws JSONException {
        final ArrayList<VAEDefaultMedia> list = new ArrayList<VAEDefaultMedia>();
        for (int i = 0; jsonArray != null && i < jsonArray.length(); ++i) {
            final JSONObject jsonObject = jsonArray.getJSONObject(i);
            final VAEDefaultMedia vaeDefaultMedia = new VAEDefaultMedia(jsonObject.optString("id"), new File(s, jsonObject.optString("u") + jsonObject.optString("p")).getAbsolutePath());
            vaeDefaultMedia.setHeight(jsonObject.optInt("h"));
            vaeDefaultMedia.setWidth(jsonObject.optInt("w"));
            list.add(vaeDefaultMedia);
        }
        return list;
    }

    /**
     * Reads a version 0 or 1 opening or end section: each "video" entry becomes an ImageLayer, and
     * "titles" become one ClipGroup added to the project clips. The summed duration, plus the
     * title start when titles exist, goes to setTotalDuration when fadeIn is true and to setMode
     * otherwise; a null section sets neither.
     */
    private void parseVideo(final MediaProject mediaProject, final JSONObject jsonObject, final boolean fadeIn) throws JSONException {
        if (jsonObject != null) {
            final JSONArray optJSONArray = jsonObject.optJSONArray("video");
            int n2;
            if (optJSONArray != null) {
                final int length = optJSONArray.length();
                n2 = 0;
                for (int n = 0; n < length; ++n) {
                    final JSONObject jsonObject2 = optJSONArray.getJSONObject(n);
                    final ImageLayer imageLayer = new ImageLayer();
                    // begintime, duration, src and music are all required here, so a missing one
                    // throws out of loadConfig.
                    imageLayer.setStartTime((int)(jsonObject2.getDouble("begintime") * 1000.0));
                    imageLayer.setDuration((int)(jsonObject2.getDouble("duration") * 1000.0));
                    // Sums the converted milliseconds, e.g. clips of 2.5 and 3 seconds give 5500.
                    n2 += imageLayer.getDuration();
                    imageLayer.setImagePath(new File(mediaProject.getBaseDir(), jsonObject2.getString("src")).getAbsolutePath());
                    imageLayer.setAudioPath(new File(mediaProject.getBaseDir(), jsonObject2.getString("music")).getAbsolutePath());
                    imageLayer.setFadeIn(fadeIn);
                    mediaProject.getImageLayers().add(imageLayer);
                }
            }
            else {
                n2 = 0;
            }
            final JSONArray optJSONArray2 = jsonObject.optJSONArray("titles");
            int n3 = n2;
            if (optJSONArray2 != null && optJSONArray2.length() > 0) {
                final ClipGroup textTrack = new ClipGroup();
                // The group start is the section's own "duration", required once titles exist;
                // with 2.0 seconds and the 5500 above, the value stored is 7500.
                textTrack.setStart((int)(jsonObject.getDouble("duration") * 1000.0));
                int mode;
                // Speed is 0 for the fading opening section and 2 for the end section.
                if (fadeIn) {
                    mode = 0;
                }
                else {
                    mode = 2;
                }
                textTrack.setSpeed(mode);
                this.parseTitles(mediaProject, optJSONArray2, textTrack);
                mediaProject.getClips().add(textTrack);
                n3 = n2 + textTrack.getStart();
            }
            // With neither videos nor titles this still writes 0.
            if (fadeIn) {
                mediaProject.setTotalDuration(n3);
            }
            else {
                mediaProject.setMode(n3);
            }
        }
    }

    /**
     * The effect list sits one level down, in "effects" inside the vidosetting "effects" object.
     */
    private void parseVideoEffects(final MediaProject mediaProject, final JSONObject jsonObject, final int n, final boolean forceSwDecoder) throws JSONException {
        if (jsonObject != null) {
            this.parseFilterEffects(mediaProject, jsonObject.optJSONArray("effects"), forceSwDecoder);
        }
    }

    /**
     * Version 0 and 1 middle section, read in this order: background layers built like
     * parseImageLayers, then "animations" into filters, then "effects" through parseFilters with
     * the version choosing the path keys, then an optional "acv" effect.
     */
    @Deprecated
    private void parseBackgrounds(final MediaProject mediaProject, final JSONObject jsonObject, final int n) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        final JSONArray optJSONArray = jsonObject.optJSONArray("backgrounds");
        for (int i = 0; optJSONArray != null && i < optJSONArray.length(); ++i) {
            final JSONObject jsonObject2 = optJSONArray.getJSONObject(i);
            final ImageLayer imageLayer = new ImageLayer();
            imageLayer.setStartTime((int)(jsonObject2.optDouble("begintime") * 1000.0));
            imageLayer.setDuration((int)(jsonObject2.optDouble("duration") * 1000.0));
            imageLayer.setFadeIn(false);
            imageLayer.setEnabled(true);
            imageLayer.setSide(jsonObject2.optInt("clip"));
            final String optString = jsonObject2.optString("music");
            if (!TextUtils.isEmpty((CharSequence)optString)) {
                imageLayer.setAudioPath(new File(mediaProject.getBaseDir(), optString).getAbsolutePath());
            }
            final String optString2 = jsonObject2.optString("src");
            if (!TextUtils.isEmpty((CharSequence)optString2)) {
                imageLayer.setImagePath(new File(mediaProject.getBaseDir(), optString2).getAbsolutePath());
            }
            mediaProject.getImageLayers().add(imageLayer);
        }
        final JSONArray optJSONArray2 = jsonObject.optJSONArray("animations");
        for (int j = 0; optJSONArray2 != null && j < optJSONArray2.length(); ++j) {
            // optJSONObject yields null for a non-object entry; any null from fromJson is skipped
            // rather than added.
            final EffectTrack fromJson = EffectTrack.fromJson(optJSONArray2.optJSONObject(j));
            if (fromJson != null) {
                mediaProject.getFilters().add(fromJson);
            }
        }
        final JSONArray optJSONArray3 = jsonObject.optJSONArray("effects");
        if (optJSONArray3 != null) {
            parseFilters(mediaProject, optJSONArray3, n);
        }
        final JSONObject optJSONObject = jsonObject.optJSONObject("acv");
        if (optJSONObject != null) {
            // getString sits outside the try, so an "acv" object without "filter" throws out of
            // loadConfig. Any failure inside the try is printed and drops the "acv" effect, and
            // filter names other than "acv" add nothing.
            final String string = optJSONObject.getString("filter");
            if (!TextUtils.isEmpty((CharSequence)string)) {
                try {
                    if ("acv".equalsIgnoreCase(string)) {
                        final ThemeEffectInfo themeEffectInfo = new ThemeEffectInfo();
                        themeEffectInfo.setFilterName(string);
                        themeEffectInfo.setStartTime((int)(optJSONObject.getDouble("begintime") * 1000.0));
                        themeEffectInfo.setDuration((int)(optJSONObject.getDouble("duration") * 1000.0));
                        themeEffectInfo.setPath(new File(mediaProject.getBaseDir(), optJSONObject.getString("src")).getAbsolutePath());
                        mediaProject.getEffectInfos().add(themeEffectInfo);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Version 2 counterpart of parseFilters: every entry gets the forceSwDecoder flag, media comes
     * only from "fileName", and an entry with a non-positive duration takes its length from the
     * media file. The failure split is the same: a missing "filter" throws out, and other missing
     * required keys drop just that entry.
     */
    private void parseFilterEffects(final MediaProject mediaProject, final JSONArray jsonArray, final boolean forceSwDecoder) throws JSONException {
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                final String string = jsonObject.getString("filter");
                if (!TextUtils.isEmpty((CharSequence)string)) {
                    boolean repeat = false;
                    try {
                        final ThemeEffectInfo themeEffectInfo = new ThemeEffectInfo();
                        themeEffectInfo.setFilterName(string);
                        themeEffectInfo.setForceSwDecoder(forceSwDecoder);
                        themeEffectInfo.setStartTime((int)(jsonObject.getDouble("begintime") * 1000.0));
                        final double double1 = jsonObject.getDouble("duration");
                        themeEffectInfo.setDuration((int)(double1 * 1000.0));
                        if (jsonObject.optInt("repeat") == 1) {
                            repeat = true;
                        }
                        themeEffectInfo.setRepeat(repeat);
                        themeEffectInfo.setMediaType(jsonObject.optString("filterType"));
                        final String optString = jsonObject.optString("fileName");
                        if (!TextUtils.isEmpty((CharSequence)optString)) {
                            File file = new File(mediaProject.getBaseDir(), optString);
                            // Without a configured duration, take it from the media file
                            if (double1 <= 0.0) {
                                // Only tried when a file name is given; a non-positive read keeps
                                // the configured value, while e.g. 0 in the config and 4.2 from
                                // the file gives 4200.
                                final double mediaDuration = VideoRenderHelper.readMediaDuration(file.getAbsolutePath(), null, false);
                                if (mediaDuration > 0.0) {
                                    themeEffectInfo.setDuration((int)(mediaDuration * 1000.0));
                                }
                            }
                            themeEffectInfo.setPath(file.getAbsolutePath());
                        }
                        if ("png".equalsIgnoreCase(string)) {
                            themeEffectInfo.setImageCount(jsonObject.getInt("images"));
                            themeEffectInfo.setImageName(jsonObject.getString("imageName"));
                            themeEffectInfo.setLastRepeat(jsonObject.optInt("lastRepeat", -1));
                            themeEffectInfo.setEndLimit(jsonObject.optInt("repeattoimage", -1));
                        }
                        else if ("screen".equalsIgnoreCase(string)) {
                            themeEffectInfo.setImageCount(jsonObject.optInt("images"));
                            themeEffectInfo.setImageName(jsonObject.optString("imageName"));
                        }
                        mediaProject.getEffectInfos().add(themeEffectInfo);
                    }
                    catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Builds one Segment per title and adds them to textTrack in array order; every title key read
     * here is required. renderTitle runs before the animations are parsed, so the max width and
     * height handed to parseClipBounds are read after renderTitle has set the segment to its
     * rendered size.
     */
    private void parseTitles(final MediaProject mediaProject, final JSONArray jsonArray, final ClipGroup textTrack) throws JSONException {
        for (int i = 0; i < jsonArray.length(); ++i) {
            final ClipGroup.Segment textItem = new ClipGroup.Segment();
            final JSONObject jsonObject = jsonArray.getJSONObject(i);
            textItem.setText(jsonObject.getString("title"));
            textItem.setFont(jsonObject.getString("fontname"), jsonObject.getInt("fontsize"));
            textItem.setStartTime((int)(jsonObject.getDouble("begintime") * 1000.0));
            textItem.setDuration((int)(jsonObject.getDouble("duration") * 1000.0));
            // These bounds come from the config; renderTitle replaces the width and height with
            // the measured ones.
            textItem.setBounds(jsonObject.getInt("x"), jsonObject.getInt("y"), jsonObject.getInt("w"), jsonObject.getInt("h"), false);
            this.renderTitle(new File(mediaProject.getBaseDir()), textItem);
            final JSONArray optJSONArray = jsonObject.optJSONArray("animations");
            if (optJSONArray != null && optJSONArray.length() > 0) {
                final ArrayList<ClipGroup.ClipHandle> animations = new ArrayList<ClipGroup.ClipHandle>();
                for (int j = 0; j < optJSONArray.length(); ++j) {
                    final JSONObject jsonObject2 = optJSONArray.getJSONObject(j);
                    final ClipGroup.ClipHandle clipHandle = new ClipGroup.ClipHandle();
                    // begintime is optional and becomes 0 when absent, while "time" is required;
                    // both are stored in milliseconds.
                    clipHandle.setIndex((int)(jsonObject2.optDouble("begintime") * 1000.0));
                    clipHandle.setFlag((int)(jsonObject2.getDouble("time") * 1000.0));
                    // getJSONObject throws when "start" or "end" is missing, so each animation
                    // must carry both.
                    final JSONObject jsonObject3 = jsonObject2.getJSONObject("start");
                    if (jsonObject3 != null) {
                        final ClipGroup.ClipBounds clipBounds = new ClipGroup.ClipBounds();
                        parseClipBounds(clipBounds, jsonObject3, textItem.getMaxWidth(), textItem.getMaxHeight());
                        clipHandle.setStartBounds(clipBounds);
                    }
                    final JSONObject jsonObject4 = jsonObject2.getJSONObject("end");
                    if (jsonObject4 != null) {
                        final ClipGroup.ClipBounds clipBounds2 = new ClipGroup.ClipBounds();
                        parseClipBounds(clipBounds2, jsonObject4, textItem.getMaxWidth(), textItem.getMaxHeight());
                        clipHandle.setEndBounds(clipBounds2);
                    }
                    animations.add(clipHandle);
                }
                textItem.setAnimations(animations);
            }
            textTrack.addSegment(textItem);
        }
    }

    // Renders the title text into a PNG next to the theme files
    private void renderTitle(final File file, final ClipGroup.Segment textItem) {
        // The file name joins the hash of the resource name with x and top, and an existing file
        // of that name is deleted and rewritten. The image path is set before writing, so it stays
        // on the segment even if writing fails.
        final File file2 = new File(file.toString(), String.format("title_%d_%d_%d.png", textItem.getResourceName().hashCode(), textItem.getX(), textItem.getTop()));
        textItem.setImagePath(file2.getAbsolutePath());
        if (file2.exists()) {
            file2.delete();
        }
        int maxWidth = textItem.getMaxWidth();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and color -1 is opaque white.
        final TextPaint textPaint = new TextPaint(1);
        textPaint.setColor(-1);
        textPaint.setTextSize((float)textItem.getFontSize());
        // The bitmap width is the larger of the segment's max width and its widest line, e.g. max
        // 200 with lines of 180.4 and 251.6 pixels gives 252.
        for (final String s : textItem.getText().split("\n")) {
            maxWidth = Math.max(Math.round(textPaint.measureText(s)), maxWidth);
        }
        // The layout is centered with line spacing 1.0 and no extra spacing, and its height sets
        // the bitmap height.
        final DynamicLayout dynamicLayout = new DynamicLayout(textItem.getResourceName(), textPaint, maxWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        final Bitmap bitmap = Bitmap.createBitmap(maxWidth, dynamicLayout.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Clearing to transparent leaves only the white text opaque in the PNG.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        dynamicLayout.draw(canvas);
        // The bounds keep x and y but take the rendered size, which the animation bounds are later
        // measured against.
        textItem.setBounds(textItem.getX(), textItem.getY(), maxWidth, dynamicLayout.getHeight(), false);
        // When the segment already has animations, each of its anchors is sized to the rendered
        // image.
        if (textItem.getAnimations() != null && textItem.getAnimations().size() > 0) {
            for (final ClipGroup.ClipHandle clipHandle : textItem.getAnchors()) {
                clipHandle.setSize(maxWidth, dynamicLayout.getHeight());
            }
        }
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(file2);
            // PNG is lossless, so the compressor ignores the quality value of 0.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, fileOutputStream);
            fileOutputStream.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            // The bitmap is recycled whether or not writing succeeded; only the file on disk
            // remains.
            bitmap.recycle();
        }
    }

    /**
     * Copies one animation key frame: "scale" into offsetY, "alpha" into offsetX, x and y into the
     * center, and w and h into the clamp size. width and height are raised to at least the
     * segment's rendered size n and n2, e.g. w 120 against 252 gives width 252 while clampWidth
     * stays 120. All six keys are required.
     */
    private void parseClipBounds(final ClipGroup.ClipBounds clipBounds, final JSONObject jsonObject, final int n, final int n2) throws JSONException {
        clipBounds.offsetY = jsonObject.getInt("scale");
        clipBounds.offsetX = jsonObject.getInt("alpha");
        clipBounds.centerX = jsonObject.getInt("x");
        clipBounds.centerY = jsonObject.getInt("y");
        clipBounds.clampWidth = jsonObject.getInt("w");
        clipBounds.clampHeight = jsonObject.getInt("h");
        clipBounds.width = Math.max(jsonObject.getInt("w"), n);
        clipBounds.height = Math.max(jsonObject.getInt("h"), n2);
    }

    /**
     * Another name for getInstance, returning the same shared instance.
     */
    public static TransformHolder This() {
        return getInstance();
    }
}
