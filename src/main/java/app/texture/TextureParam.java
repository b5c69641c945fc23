package app.texture;

import com.alvaza.internal.editor.modal.VisualM;

import java.io.Serializable;

/**
 * value holds either a boxed Integer or a float array; mode is fixed at construction, while size
 * and value stay mutable.
 */
public final class TextureParam {
    public int width;
    public int height;
    public final VisualM.Cdo mode;
    public Serializable value;

    public TextureParam(int width, int height, VisualM.Cdo mode, int value) {
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.value = value;
    }

    /**
     * Width and height stay 0 here.
     */
    public TextureParam(int value) {
        this.mode = VisualM.Cdo.LINER;
        this.value = value;
    }

    public TextureParam(int width, int height) {
        this.mode = VisualM.Cdo.LINER;
    }

    public TextureParam(int width, int height, int value) {
        this(width, height, VisualM.Cdo.LINER, value);
    }

    public TextureParam(float[] value) {
        this.mode = VisualM.Cdo.LINER;
        this.value = value;
    }

    public TextureParam(int width, int height, float[] value) {
        this(width, height, VisualM.Cdo.LINER, value);
    }

    public TextureParam(int width, int height, VisualM.Cdo mode, float[] value) {
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.value = value;
    }
}
