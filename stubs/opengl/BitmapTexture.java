package opengl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/** Stand-in for the video engine's bitmap texture: the bitmap is uploaded when first drawn. */
public class BitmapTexture extends Texture {
    private final Bitmap bitmap;

    public BitmapTexture(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    @Override
    protected void prepare() {
        if (id == 0) {
            id = genTexture(GLES20.GL_TEXTURE_2D);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
    }
}
