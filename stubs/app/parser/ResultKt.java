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

/**
 * Stand-in for the composition parser of the native engine's AE-template renderer (a
 * Lottie-format JSON reader). It reads only the composition's header: frame rate ("fr"), in and
 * out frames ("ip", "op") and size ("w", "h"). Layers, assets and precompositions are skipped and
 * stay empty.
 */
public final class ResultKt {

    private ResultKt() {
    }

    public static Composition parseComposition(JsonReader reader) throws IOException {
        Composition composition = new Composition();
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
            }
            reader.skipValue();
        }
        reader.endObject();
        composition.bounds = new Rect(0, 0, width, height);
        composition.layers = new ArrayList();
        composition.layerGroups = new HashMap();
        composition.precomps = new HashMap();
        composition.layerMap = new SparseArray();
        composition.layersById = new LongSparseArray();
        composition.pendingTasks = new HashMap();
        return composition;
    }
}
