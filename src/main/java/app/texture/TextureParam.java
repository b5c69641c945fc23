/*
 * Holds a width, height, easing mode and a value that is either an Integer or a float array, typed
 * as Serializable. Constructors without a mode use LINER. Those without a size leave width and
 * height at 0, and the size-only one leaves value null.
 */
package app.texture;

import com.alvaza.internal.editor.modal.VisualM;

import java.io.Serializable;

public final class TextureParam {
    public int width;
    public int height;
    public final VisualM.Easing mode;
    public Serializable value;

    public TextureParam(int width, int height, VisualM.Easing mode, int value) {
        this.width = width;
        this.height = height;
        this.mode = mode;
        // The int is autoboxed to Integer, which is Serializable.
        this.value = value;
    }

    public TextureParam(int value) {
        this.mode = VisualM.Easing.LINER;
        this.value = value;
    }

    public TextureParam(int width, int height) {
        this.width = width;
        this.height = height;
        this.mode = VisualM.Easing.LINER;
    }

    public TextureParam(int width, int height, int value) {
        this(width, height, VisualM.Easing.LINER, value);
    }

    public TextureParam(float[] value) {
        this.mode = VisualM.Easing.LINER;
        // A float array is Serializable, so it fits the same field.
        this.value = value;
    }

    public TextureParam(int width, int height, float[] value) {
        this(width, height, VisualM.Easing.LINER, value);
    }

    public TextureParam(int width, int height, VisualM.Easing mode, float[] value) {
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.value = value;
    }
}
