/*
 * Describes a serializable video filter that is either a built-in, identified by a non-empty name,
 * or a custom effect whose settings live in an EffectProperties object from the editor. Getters
 * read from that object and fall back to null or 0 when it is absent. Setters write to it only
 * when it exists and return this so calls can be chained. The transition flag, fixed at
 * construction, decides how getId and getTransition read the built-in name.
 */
package com.core.models;

import android.renderscript.Matrix4f;
import android.text.TextUtils;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.EffectProperties;

import app.texture.TextureParam;
import app.texture.Texture;

import java.io.Serializable;

public final class VisualCustomFilter implements Serializable {
    /**
     * Set once by the constructor; it makes built-ins report id 0 in getId and turns on the
     * name-to-transition mapping in getTransition.
     */
    private boolean byTransition;
    /**
     * Null whenever builtin is non-empty, because the constructor creates the effect only for
     * custom filters; every accessor except getId and getTransition checks for this.
     */
    private EffectProperties effect;
    /**
     * Compared case-insensitively against fixed names; null and "" both mean a custom filter.
     */
    private String builtin;

    public float[] getAttribute(String name) {

        return effect != null ? effect.getFloatArray(name) : null;
    }

    public String getBuiltin() {
        return builtin;
    }

    /**
     * A built-in has no effect, so its duration reads as 0.
     */
    public float getDuration() {

        return effect != null ? effect.getScalar() : 0;
    }

    public EffectProperties getFilterInternl() {

        return effect;
    }

    public float[] getFloatArrayUniform(String name) {

        return effect != null ? effect.getRange(name) : null;
    }

    public String getFragmentShader() {

        return effect != null ? effect.getSource() : null;
    }

    /**
     * For built-ins, only a non-transition filter named "illusion" in any letter case gets a
     * non-zero id; every other built-in gets 0.
     */
    public int getId() {
        if (isBuiltin()) {
            if (byTransition) {
                return 0;
            } else if ("illusion".equalsIgnoreCase(builtin)) {
                // fixed id of the built-in "illusion" filter
                return 65557;
            } else {
                return 0;
            }
        }

        // Reached only for custom filters, whose effect the constructor created.
        return effect.getId();
    }

    public int getIntegerUniform(String name) {

        return effect != null ? effect.getInt(name) : 0;
    }

    public Matrix4f getMat4Uniform(String name) {

        return effect != null ? effect.getMatrix(name) : null;
    }

    public String getName() {

        return effect != null ? effect.getName() : null;
    }

    public String getScript() {

        return effect != null ? effect.getProgramName() : null;
    }

    public String[] getTextureNames() {

        return effect != null ? effect.getTextureNames() : null;
    }

    public Texture[] getTextureResources() {

        return effect != null ? effect.getTextures() : null;
    }

    /**
     * With the transition flag set, "BlinkBlack" matches "blinkblack" and gives
     * TRANSITION_BLINK_BLACK, while an unknown name falls through to TRANSITION_NULL.
     * Non-transition filters always get TRANSITION_NULL.
     */
    public Transition getTransition() {
        if (byTransition) {
            if (isBuiltin()) {

                if ("blinkblack".equalsIgnoreCase(builtin)) {
                    return new Transition(TransitionType.TRANSITION_BLINK_BLACK);
                } else if ("blinkwhite".equalsIgnoreCase(builtin)) {
                    return new Transition(TransitionType.TRANSITION_BLINK_WHITE);
                } else if ("overlap".equalsIgnoreCase(builtin)) {
                    return new Transition(TransitionType.TRANSITION_OVERLAP);
                } else if ("up".equalsIgnoreCase(builtin)) {
                    return new Transition(TransitionType.TRANSITION_TO_UP);
                } else if ("down".equalsIgnoreCase(builtin)) {
                    return new Transition(TransitionType.TRANSITION_TO_DOWN);
                } else if ("left".equalsIgnoreCase(builtin)) {
                    return new Transition(TransitionType.TRANSITION_TO_LEFT);
                } else if ("right".equalsIgnoreCase(builtin)) {
                    return new Transition(TransitionType.TRANSITION_TO_RIGHT);
                } else {
                    return new Transition(TransitionType.TRANSITION_NULL);
                }
            } else {
                // A custom transition is identified by its effect's id, not by a type constant.
                return new Transition(effect.getId());
            }
        }

        return new Transition(TransitionType.TRANSITION_NULL);
    }

    public TextureParam[] getUniformValues(String name) {

        return effect != null ? effect.getParams(name) : null;
    }

    public String getVertexShader() {

        // Reads the effect key, the same field setVertexShader writes.
        return effect != null ? effect.getKey() : null;
    }

    public boolean isBuiltin() {

        // TextUtils.isEmpty is true for both null and "", so either value marks the filter as
        // custom.
        return !TextUtils.isEmpty(builtin);
    }

    /**
     * Like the other setters, this does nothing on a built-in and still returns this, so a chain
     * of calls never breaks.
     */
    public VisualCustomFilter setAttribute(String name, float[] values) {
        if (effect != null) {
            effect.putFloatArray(name, values);
        }

        return this;
    }

    public VisualCustomFilter setDuration(float duration) {
        if (effect != null) {
            effect.setScalar(duration);
        }

        return this;
    }

    public VisualCustomFilter setFragmentShader(String fragmentShader) {
        if (effect != null) {
            effect.setSourceText(fragmentShader);
        }

        return this;
    }

    public VisualCustomFilter setName(String name) {
        if (effect != null) {
            effect.setName(name);
        }

        return this;
    }

    public VisualCustomFilter setScript(String script) {
        if (effect != null) {
            effect.setSource(script);
        }

        return this;
    }

    public VisualCustomFilter setTextureNames(String[] textureNames) {
        if (effect != null) {
            effect.setTextureNames(textureNames);
        }

        return this;
    }

    public VisualCustomFilter setTextureResources(Texture[] textureResources) {
        if (effect != null) {
            effect.setTextures(textureResources);
        }

        return this;
    }

    /**
     * Wraps the scalar in a one-element array: 0.5f is stored as {0.5f} through the float[]
     * overload.
     */
    public VisualCustomFilter setUniform(String name, float value) {
        if (effect != null) {
            setUniform(name, new float[]{value});
        }
        return this;
    }

    public VisualCustomFilter setVertexShader(String vertexShader) {
        if (effect != null) {
            effect.setKey(vertexShader);
        }

        return this;
    }

    public boolean useByTransition() {
        return byTransition;
    }

    /**
     * Builds a custom, non-transition filter with a fresh effect.
     */
    public VisualCustomFilter() {
        this(false);
    }

    /**
     * The argument becomes the transition flag; no built-in name is set.
     */
    public VisualCustomFilter(boolean list) {
        this(list, null);
    }

    public VisualCustomFilter(boolean transition, String builtin) {
        this.builtin = builtin;
        byTransition = transition;
        // Only custom filters get an effect object; built-ins keep effect null.
        if (TextUtils.isEmpty(builtin)) {
            effect = EnhanceVideoEditor.createCustomFilter();
            if (transition) {
                // The cast makes the null argument resolve to the String[] parameter type, so a
                // custom transition starts with no texture names.
                effect.setTextureNames((String[]) null);
            }
        }
    }

    public VisualCustomFilter setUniform(String name, Matrix4f iValues) {
        if (effect != null) {
            effect.putMatrix(name, iValues);
        }
        return this;
    }

    public VisualCustomFilter setUniform(String name, float[] iValues) {
        if (effect != null) {
            effect.setParam(name, iValues);
        }
        return this;
    }

    public VisualCustomFilter setUniform(String name, int value) {
        if (effect != null) {
            effect.putInt(name, value);
        }
        return this;
    }

    public VisualCustomFilter setUniform(String name, TextureParam[] textureItems) {
        // Defaults the binder flag to false.
        return setUniform(name, textureItems, false);
    }

    public VisualCustomFilter setUniform(String name, TextureParam[] textureItems, boolean binder) {
        if (effect != null) {
            // The binder flag is passed through to putParams unchanged.
            effect.putParams(name, textureItems, binder);
        }
        return this;
    }
}
