package app.animation;

import android.util.JsonReader;

import com.alvaza.graphics.PathMeasure;

import app.parser.ResultKt;
import app.registry.LayerRegistry;
import app.util.ScaleUtils;

public class CompositionParser {
    /**
     * Parse exceptions come back as a Result holding the error, and the reader is closed in every
     * case.
     */
    public static Result parse(JsonReader jsonReader) {
        try {
            Composition composition = ResultKt.parseComposition(jsonReader);
            // Fails with a NullPointerException when the shared registry is missing
            LayerRegistry.layerCache.getClass();
            Result result = new Result(composition);
            return result;
        } catch (Exception e) {
            return new Result(e);
        } finally {
            // Reading the field makes sure ScaleUtils is initialized
            PathMeasure pathMeasure = ScaleUtils.pathMeasure;
            try {
                jsonReader.close();
            } catch (RuntimeException e) {
                // A runtime failure while closing escapes and replaces the returned Result;
                // checked close failures are ignored.
                throw e;
            } catch (Exception e) {
            }
        }
    }
}
