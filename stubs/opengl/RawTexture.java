package opengl;

import android.opengl.GLES20;

/** Stand-in for the video engine's off-screen texture: an empty RGBA texture to render into. */
public class RawTexture extends Texture {
    public final boolean opaque;

    public RawTexture(int width, int height, boolean opaque) {
        this.width = width;
        this.height = height;
        this.opaque = opaque;
    }

    @Override
    protected void prepare() {
        if (id == 0) {
            id = genTexture(GLES20.GL_TEXTURE_2D);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
    }
}
