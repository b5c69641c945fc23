/*
 * Builds a Composition in one pass over the JSON: layer objects are first gathered as maps and
 * only turned into Layer objects after the whole header is read, so a layer without its own "ip"
 * or "op" falls back to the composition's frames whatever order the keys come in.
 */
package app.parser;

import android.graphics.Rect;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.LongSparseArray;
import android.util.SparseArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.animation.Composition;
import parser.ImageAsset;
import render.Layer;

/**
 * Stand-in for the composition parser of the native engine's AE-template renderer (a
 * Lottie-format JSON reader). It reads the composition's header: frame rate ("fr"), in and out
 * frames ("ip", "op") and size ("w", "h"); its top-level layers: type ("ty"), name ("nm"), asset
 * ("refId"), start ("st") and in/out frames; and its image assets: id and size ("id", "w", "h").
 * Keyframes, precomposition contents and the other layer properties are skipped.
 */
public final class ResultKt {

    private ResultKt() {
    }

    public static Composition parseComposition(JsonReader reader) throws IOException {
        Composition composition = new Composition();
        ArrayList<HashMap<String, Object>> layers = new ArrayList<>();
        int width = 0;
        int height = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NUMBER) {
                switch (name) {
                    case "fr":
                        composition.frameRate = (float) reader.nextDouble();
                        continue;
                    case "ip":
                        composition.startFrame = (float) reader.nextDouble();
                        continue;
                    case "op":
                        composition.endFrame = (float) reader.nextDouble();
                        continue;
                    case "w":
                        width = reader.nextInt();
                        continue;
                    case "h":
                        height = reader.nextInt();
                        continue;
                    default:
                        break;
                }
            } else if (reader.peek() == JsonToken.BEGIN_ARRAY && (name.equals("layers") || name.equals("assets"))) {
                reader.beginArray();
                while (reader.hasNext()) {
                    HashMap<String, Object> item = readObject(reader);
                    // Every asset becomes an image asset here, even one that carries a
                    // precomposition's "layers" array, which the Lottie parser keeps as a precomp
                    // instead; readObject skips that nested array, so precomps stays empty.
                    if (name.equals("assets")) {
                        ImageAsset asset = new ImageAsset();
                        asset.id = String.valueOf(item.get("id"));
                        asset.width = ((Number) item.getOrDefault("w", 0)).intValue();
                        asset.height = ((Number) item.getOrDefault("h", 0)).intValue();
                        composition.images.put(asset.id, asset);
                    } else {
                        layers.add(item);
                    }
                }
                reader.endArray();
                continue;
            }
            reader.skipValue();
        }
        reader.endObject();
        composition.bounds = new Rect(0, 0, width, height);
        composition.layers = new ArrayList();
        Layer.LayerType[] types = {Layer.LayerType.PRE_COMP, Layer.LayerType.SOLID, Layer.LayerType.IMAGE,
                Layer.LayerType.NULL, Layer.LayerType.SHAPE, Layer.LayerType.TEXT};
        for (HashMap<String, Object> item : layers) {
            Layer layer = new Layer();
            int type = ((Number) item.getOrDefault("ty", -1)).intValue();
            layer.type = type >= 0 && type < types.length ? types[type] : Layer.LayerType.UNKNOWN;
            layer.composition = composition;
            layer.name = String.valueOf(item.getOrDefault("nm", ""));
            layer.refId = (String) item.get("refId");
            layer.startTime = ((Number) item.getOrDefault("st", 0)).floatValue();
            float in = ((Number) item.getOrDefault("ip", composition.startFrame)).floatValue();
            float out = ((Number) item.getOrDefault("op", composition.endFrame)).floatValue();
            layer.duration = composition.frameRate > 0 ? (out - in) / composition.frameRate : 0;
            composition.layers.add(layer);
        }
        composition.layerGroups = new HashMap();
        composition.precomps = new HashMap();
        composition.layerMap = new SparseArray();
        composition.layersById = new LongSparseArray();
        composition.pendingTasks = new HashMap();
        return composition;
    }

    /** An object's number and text members; the others are skipped. */
    private static HashMap<String, Object> readObject(JsonReader reader) throws IOException {
        HashMap<String, Object> item = new HashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NUMBER) {
                item.put(name, reader.nextDouble());
            } else if (reader.peek() == JsonToken.STRING) {
                item.put(name, reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return item;
    }
}
