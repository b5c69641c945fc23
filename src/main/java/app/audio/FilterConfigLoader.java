package app.audio;

import android.content.Context;
import android.renderscript.Matrix4f;
import android.text.TextUtils;

import com.core.models.VisualCustomFilter;

import app.download.FileUtils2;
import app.texture.Texture;
import app.texture.Texture.TextureFilter;
import app.texture.Texture.WrapMode;
import app.texture.TextureParam;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterConfigLoader {
    /**
     * Textures come from textureParams and uniform keyframes from uniformParams; both arrays are
     * optional, and a missing one just skips that half. isFirstFilter decides whether an
     * inputImageTexture slot is put at the front of the texture list.
     */
    public static void parseTextures(JSONObject obj, VisualCustomFilter vcf, String includDir, boolean isFirstFilter) throws JSONException {

        JSONArray jtextureParams = obj.optJSONArray("textureParams");
        ArrayList<app.texture.Texture> texList = new ArrayList<>();

        for (int m = 0; jtextureParams != null && m < jtextureParams.length(); m++)
        {
            JSONObject jtextureParam = jtextureParams.getJSONObject(m);
            // Duration is read fresh for each param, so the one-second clamp in the frame-sequence
            // branch changes only this local copy, not the filter.
            float duration = vcf.getDuration();
            String paramName = jtextureParam.optString("paramName", "");

            if (jtextureParam.has("source")) {
                Object sourceObj = jtextureParam.opt("source");
                if (sourceObj instanceof String) {
                    // single texture image
                    String texImage = resolvePath(includDir, (String) sourceObj);
                    // A missing image drops this param entirely rather than adding an empty
                    // texture.
                    if (!FileUtils2.isExist(null, texImage))
                        continue;

                    // wrapMode is tried first and warpMode is the fallback key. Matching ignores
                    // case, and anything unrecognised, including an empty value, stays
                    // ClampToEdge.
                    String mode = jtextureParam.optString("wrapMode", "");
                    if(TextUtils.isEmpty(mode))
                        mode = jtextureParam.optString("warpMode", "");
                    WrapMode warpMode = WrapMode.ClampToEdge;
                    if ("Repeat".toLowerCase().equals(mode.toLowerCase()))
                        warpMode = WrapMode.Repeat;
                    else if ("MirroredRepeat".toLowerCase().equals(mode.toLowerCase()))
                        warpMode = WrapMode.MirroredRepeat;

                    String filterModemod = jtextureParam.optString("filterMode", "");
                    // Only "nearest", in any case, switches to Nearest; every other value keeps
                    // Linear.
                    TextureFilter textureFilter = TextureFilter.Linear;
                    if ("Nearest".toLowerCase().equals(filterModemod.toLowerCase()))
                        textureFilter = TextureFilter.Nearest;

                    Texture tex1 = new Texture(paramName, 2, texImage, warpMode, textureFilter);
                    texList.add(tex1);
                } else if (sourceObj instanceof JSONArray) {
                    // A clip shorter than one second is stretched to one, so a duration of 0.5
                    // gives 1000 ms to share among the frames.
                    duration = Math.max(1f, duration);
                    Texture multiTex = new Texture(paramName, null);

                    // With duration 2.0 and three frames, avgTime is 2000 / 3 = 666 ms, so the
                    // frames start at 0, 666 and 1332 ms; the integer division drops the
                    // remainder.
                    JSONArray jFrames = (JSONArray) sourceObj;
                    String imagePath;

                    // frames are spread evenly over the duration
                    int avgTime = ((int) (duration * 1000F)) / jFrames.length();
                    // The start time uses the index k, so a skipped missing frame leaves a gap
                    // instead of shifting later frames earlier. Non-string entries are skipped the
                    // same way, and unit is set to 2 only once a frame is accepted.
                    for (int k = 0; k < jFrames.length(); ++k) {
                        if (jFrames.opt(k) instanceof String) {

                            imagePath = resolvePath(includDir, (String) jFrames.opt(k));
                            if (!FileUtils2.isExist(null, imagePath))
                                continue;
                            Texture.NamedId namedId = new Texture.NamedId(imagePath, k * avgTime, null);
                            multiTex.levels.add(namedId);
                            multiTex.unit = 2;
                        }
                    }

                    texList.add(multiTex);
                }
            } else if (jtextureParam.has("paramName")) {

                // Entries without a source add a texture only for currentFrameTexture; any other
                // name adds nothing to the list.
                if (paramName.equals("currentFrameTexture")) {
                    String texImage = null;

                    WrapMode warpMode = WrapMode.Repeat;
                    if (FileUtils2.isExist(null, texImage)) {
                        Texture texture = new Texture(paramName, 2, texImage, warpMode);
                        texList.add(texture);
                    } else {
                        texList.add(new Texture(paramName));
                    }
                } else {
                    int effectIndex = jtextureParam.optInt("inputEffectIndex", -1);
                }
            }
        }
        if (texList.size() > 0) {

            // Scans for a texture already bound to unit 1; finding one overrides the caller's
            // isFirstFilter.
            for (Texture texture : texList) {
                if (texture.unit == 1) {
                    isFirstFilter = false;
                    break;
                }
            }
            // the input texture is only added when no texture has unit 1
            if (isFirstFilter)
                texList.add(0, new Texture("inputImageTexture"));
            // The array is sized from the list, so toArray fills it in place and list order
            // becomes slot order.
            Texture[] texs = new Texture[texList.size()];
            texList.toArray(texs);
            vcf.setTextureResources(texs);
        }

        // Each uniform becomes an array of keyframes, one per frameArray entry, and is stored on
        // the filter under its paramName.
        JSONArray uniformParams = obj.optJSONArray("uniformParams");
        if (uniformParams != null) {
            int len = uniformParams.length();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    JSONObject paramObj = uniformParams.getJSONObject(i);
                    String type = paramObj.optString("type", "");

                    JSONArray frameArray = paramObj.optJSONArray("frameArray");
                    if (frameArray != null) {
                        int frameLen = frameArray.length();
                        if (frameLen > 0) {
                            TextureParam[] texParams = new TextureParam[frameLen];
                            TextureParam param = null;
                            // Keyframes are chained, so each spans from the previous keyframe's
                            // time to its own, in ms. Times 0.5 and 1.2 give spans 0–500 and
                            // 500–1200, and the first always starts at 0.
                            int lastFrame = 0;
                            for (int j = 0; j < frameLen; j++) {

                                JSONObject frameObj = frameArray.getJSONObject(j);

                                // time is in seconds. A missing time reads as NaN, which the int
                                // cast turns into 0.
                                int theNextFrame = (int) (1000 * (float) (frameObj.optDouble("time")));
                                // A type other than the four handled leaves texParams[j] null,
                                // while lastFrame still advances.
                                if ("floatArray".equalsIgnoreCase(type)) {
                                    JSONArray value = frameObj.getJSONArray("value");
                                    float[] floatValue = null;
                                    if (value != null) {
                                        int valueLen = value.length();
                                        floatValue = new float[valueLen];
                                        for (int k = 0; k < valueLen; k++) {
                                            floatValue[k] = (float) value.getDouble(k);
                                        }
                                    }
                                    if (floatValue != null)
                                        texParams[j] = new TextureParam(lastFrame, theNextFrame, floatValue);
                                } else if ("float".equalsIgnoreCase(type)) {
                                    // float accepts either an array or a bare number, so 0.3
                                    // becomes a one-element array and a missing value becomes 0.
                                    JSONArray value = frameObj.optJSONArray("value");
                                    float[] floatValue = null;
                                    if (value != null) {
                                        int valueLen = value.length();
                                        floatValue = new float[valueLen];
                                        for (int k = 0; k < valueLen; k++) {
                                            floatValue[k] = (float) value.getDouble(k);
                                        }
                                    } else {
                                        floatValue = new float[1];
                                        floatValue[0] = (float) frameObj.optDouble("value", 0);
                                    }
                                    texParams[j] = new TextureParam(
                                            lastFrame, theNextFrame, floatValue);
                                } else if ("matrix4x4".equalsIgnoreCase(type)) {
                                    JSONArray value = frameObj.getJSONArray("value");
                                    param = new TextureParam(lastFrame, theNextFrame);

                                    // The four rows are written row-major into 16 slots. Unless
                                    // exactly four rows are present, the matrix stays all zeros.
                                    float[] m = new float[16];
                                    if (value != null && value.length() == 4) {
                                        for (int k = 0; k < 4; k++) {
                                            JSONArray line = value.getJSONArray(k);
                                            int valueLen = line.length();
                                            for (int l = 0; l < valueLen; l++) {
                                                m[k * 4 + l] = (float) line.getDouble(l);
                                            }
                                        }
                                    }
                                    Matrix4f matrix4f = new Matrix4f(m);
                                    param.value = matrix4f.getArray();
                                    texParams[j] = param;
                                } else if ("int".equalsIgnoreCase(type)) {
                                    int intValue = 0;
                                    // int keeps only the first element of an array value.
                                    // Otherwise it uses the bare number, or 0 when the value is
                                    // missing.
                                    JSONArray value = frameObj.optJSONArray("value");
                                    if (value != null) {
                                        intValue = value.getInt(0);
                                        texParams[j] = new TextureParam(
                                                lastFrame, theNextFrame, intValue);
                                    } else {
                                        intValue = frameObj.optInt("value", 0);
                                        texParams[j] = new TextureParam(
                                                lastFrame, theNextFrame, intValue);
                                    }

                                }
                                lastFrame = theNextFrame;
                            }
                            // repeat is passed as true only when it equals 1; a missing key gives
                            // false.
                            vcf.setUniform(paramObj.optString("paramName"), texParams, paramObj.optInt("repeat", 0) == 1);
                        }
                    }
                }
            }
        }
    }

    public static String resolvePath(String directory, String path) {
        // A relative path that climbs out of the directory yields null instead of a joined path.
        if (path != null && !staysInsideDirectory(path)) {
            return null;
        }
        boolean isAsset = directory.startsWith("asset://");
        directory = directory.replaceFirst("asset://", "");

        if (isAsset) {
            return "asset://" + new File(directory, path).toString();
        } else {
            return new File(directory, path).toString();
        }
    }

    private static boolean staysInsideDirectory(String path) {
        // Tracks how deep the path goes: names add one, '..' removes one, and empty or '.' parts
        // count nothing. "a/../../b" goes 1, 0, -1 and fails at the second '..', while "x/../y"
        // ends at depth 1 and passes.
        int depth = 0;
        for (String part : path.split("/")) {
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            if (part.equals("..")) {
                if (--depth < 0) {
                    return false;
                }
            } else {
                depth++;
            }
        }
        return true;
    }

    public static void applyShaderConfig(Context context, VisualCustomFilter vcf, JSONObject jsonObject, String dir) throws JSONException {

        // fragShader is resolved even when absent and attached only if the path exists, whereas
        // vertShader is checked for emptiness first.
        String fragPath = resolvePath(dir, jsonObject.optString("fragShader"));
        if (FileUtils2.isExist(context, fragPath)) {
            vcf.setFragmentShader(fragPath);
        }

        String vertPath = jsonObject.optString("vertShader");
        if (!TextUtils.isEmpty(vertPath)) {
            vertPath = resolvePath(dir, vertPath);
            if (FileUtils2.isExist(context, vertPath)) {
                vcf.setVertexShader(vertPath);
            }
        }

        // A script is looked for only when the key is present at all.
        if (jsonObject.has("script")) {
            String scriptPath = resolvePath(dir, jsonObject.optString("script"));
            if (FileUtils2.isExist(context, scriptPath)) {
                vcf.setScript(scriptPath);
            }
        }

        // A missing nit reads as 0 through optInt, so by default the filter is treated as first
        // and gets the inputImageTexture slot.
        parseTextures(jsonObject, vcf, dir, jsonObject.optInt("nit") == 0);
    }

    /*
    dir: json file directory name
    @Return the filter if the array holds exactly one, otherwise null
    */
    public static VisualCustomFilter buildFilterChain(Context context, JSONArray jsonArray, float duration, String dir) throws JSONException {
        // LinkedHashMap keeps entries in array order. A repeated name replaces the earlier
        // filter's value but keeps its original position.
        LinkedHashMap<String, VisualCustomFilter> filterHashMap = new LinkedHashMap<>();
        VisualCustomFilter vcf;

        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            String builtInFilter = jsonObj.optString("builtIn", "");
            if (!TextUtils.isEmpty(builtInFilter)) {
                vcf = new VisualCustomFilter(false, builtInFilter);
            } else
                vcf = new VisualCustomFilter();
            // The filter's duration is set only when the caller passes a positive value.
            if(duration > 0.f)
                vcf.setDuration(duration);

            // getString throws JSONException when an entry has no name, which aborts the whole
            // chain.
            vcf.setName(jsonObj.getString("name"));
            filterHashMap.put(vcf.getName(), vcf);

            applyShaderConfig(context, vcf, jsonObj, dir);
        }

        ArrayList<VisualCustomFilter> outputFilters = new ArrayList<>();

        // This second pass runs after every filter exists, so inputs may name filters defined
        // later in the array. Unknown input names are skipped, as are entries whose own name is
        // not in the map.
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject jsonObj = jsonArray.getJSONObject(i);
            JSONArray jInputFilters = jsonObj.optJSONArray("inputEffect");
            if (jInputFilters != null && jInputFilters.length() > 0) {
                vcf = filterHashMap.get(jsonObj.getString("name"));
                if (vcf == null)
                    continue;
                ArrayList<VisualCustomFilter> inputs = new ArrayList<>();
                for (int j = 0; j < jInputFilters.length(); ++j) {
                    VisualCustomFilter e = filterHashMap.get(jInputFilters.getString(j));
                    if (e == null)
                        continue;
                    inputs.add(e);
                    outputFilters.add(e);
                }
            }
        }

        // With one filter in the map it is returned directly, even if it was named as an input;
        // two entries sharing a name also collapse to one here.
        if (filterHashMap.size() == 1) {

            return filterHashMap.entrySet().iterator().next().getValue();
        }

        // Filters named as an input to another are taken out of the map, leaving only those that
        // no other entry lists as an input.
        for (VisualCustomFilter filter : outputFilters) {
            filterHashMap.remove(filter.getName());
        }

        for (VisualCustomFilter customFilter : filterHashMap.values()) {
        }
        return null;
    }
}
