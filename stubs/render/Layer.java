package render;

import com.airbnb.lottie.value.Keyframe;

import java.util.ArrayList;
import java.util.List;

import app.animation.Composition;

/**
 * Stand-in for a layer of the native engine's AE-template model (a Lottie-format layer): its
 * type, name, asset reference, start time, opacity keyframes and duration. The stand-in parser
 * (app.parser.ResultKt) makes the top-level layers of a composition, with no keyframes.
 */
public class Layer {
    public enum LayerType {
        PRE_COMP, SOLID, IMAGE, NULL, SHAPE, TEXT, UNKNOWN
    }

    public LayerType type = LayerType.UNKNOWN;
    public Composition composition;
    public String name;
    public String refId;
    /** Start frame of the layer in its composition. */
    public float startTime;
    public List<Keyframe<Float>> keyframes = new ArrayList<>();
    /** Duration in seconds. */
    public float duration;

    public float getDuration() {
        return duration;
    }
}
