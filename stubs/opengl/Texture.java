package opengl;

import android.opengl.GLES20;

/**
 * Stand-in for the video engine's GL texture (its opengl toolkit, which no registry serves): a GL
 * texture name with its target and size, made on first use and deleted by recycle.
 */
public abstract class Texture {
    public int id;
    public boolean hasBorder;
    public int width;
    public int height;

    /** GL_TEXTURE_2D, or GL_TEXTURE_EXTERNAL_OES for a decoder's frame. */
    public int target() {
        return GLES20.GL_TEXTURE_2D;
    }

    /** Makes the GL texture the first time it is drawn; nothing for a texture made elsewhere. */
    protected void prepare() {
    }

    final void bind() {
        prepare();
        GLES20.glBindTexture(target(), id);
    }

    public void recycle() {
        if (id != 0) {
            GLES20.glDeleteTextures(1, new int[]{id}, 0);
            id = 0;
        }
    }

    static int genTexture(int target) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(target, ids[0]);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }
}
