package opengl;

/** Stand-in for the video engine's wrapper of a texture it was handed (a decoder's frame). */
public class ExtTexture extends Texture {
    private final int target;

    public ExtTexture(GLES20Canvas canvas, int target, int id) {
        this.target = target;
        this.id = id;
        this.width = canvas.width;
        this.height = canvas.height;
    }

    @Override
    public int target() {
        return target;
    }

    /** The texture belongs to whoever made it, so it is only let go of here. */
    @Override
    public void recycle() {
        id = 0;
    }
}
