package opengl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * Stand-in for the video engine's GLES 2 canvas (its opengl toolkit, which no registry serves):
 * draws a texture over the whole target through a texture matrix, renders into an off-screen
 * texture while one is pushed on targetStack, and keeps a viewport size. It works on the GL thread
 * of the caller's context.
 */
public class GLES20Canvas {
    /** The off-screen targets pushed by the caller; the last one is being drawn into. */
    public final ArrayList targetStack = new ArrayList();
    public int width;
    public int height;

    private int framebuffer;
    private int program2d;
    private int programOes;
    private final ArrayList<int[]> savedViewports = new ArrayList<>();

    private static final String VERTEX = "attribute vec2 aPos;\n"
            + "uniform mat4 uTex;\n"
            + "varying vec2 vTex;\n"
            + "void main() {\n"
            + "  vTex = (uTex * vec4((aPos + 1.0) * 0.5, 0.0, 1.0)).xy;\n"
            + "  gl_Position = vec4(aPos, 0.0, 1.0);\n"
            + "}\n";
    private static final String FRAGMENT_2D = "precision mediump float;\n"
            + "uniform sampler2D uSampler;\n"
            + "varying vec2 vTex;\n"
            + "void main() { gl_FragColor = texture2D(uSampler, vTex); }\n";
    private static final String FRAGMENT_OES = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "uniform samplerExternalOES uSampler;\n"
            + "varying vec2 vTex;\n"
            + "void main() { gl_FragColor = texture2D(uSampler, vTex); }\n";
    private static final FloatBuffer QUAD = ByteBuffer.allocateDirect(8 * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer().put(new float[]{-1, -1, 1, -1, -1, 1, 1, 1});

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
    }

    /** Keeps the viewport, to be put back by restore. */
    public void save(int flags) {
        savedViewports.add(new int[]{width, height});
    }

    public void restore() {
        if (!savedViewports.isEmpty()) {
            int[] size = savedViewports.remove(savedViewports.size() - 1);
            setSize(size[0], size[1]);
        }
    }

    /** Draws into to from now on (the screen's framebuffer when to is null). */
    public void switchRenderTarget(RawTexture from, RawTexture to) {
        if (to == null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            return;
        }
        if (framebuffer == 0) {
            int[] ids = new int[1];
            GLES20.glGenFramebuffers(1, ids, 0);
            framebuffer = ids[0];
        }
        to.bind();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, to.id, 0);
        GLES20.glViewport(0, 0, to.width, to.height);
    }

    /** Turns the 4x4 texture matrix by degrees around the texture's center. */
    public static void rotateMatrix(float degrees, float[] matrix) {
        Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0);
        Matrix.rotateM(matrix, 0, degrees, 0, 0, 1);
        Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0);
    }

    /** Draws the texture over the target's width x height, its coordinates through transforms. */
    public void drawTexture(Texture texture, float[] transforms, int width, int height) {
        boolean oes = texture.target() == GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        int program = oes ? oesProgram() : program2d();
        GLES20.glUseProgram(program);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        texture.bind();
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uSampler"), 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, transforms, 0);
        int pos = GLES20.glGetAttribLocation(program, "aPos");
        QUAD.position(0);
        GLES20.glEnableVertexAttribArray(pos);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, QUAD);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(pos);
    }

    /** Nothing is kept for later deletion: textures are deleted by their recycle. */
    public void deleteRecycledResources() {
    }

    private int program2d() {
        if (program2d == 0) {
            program2d = link(FRAGMENT_2D);
        }
        return program2d;
    }

    private int oesProgram() {
        if (programOes == 0) {
            programOes = link(FRAGMENT_OES);
        }
        return programOes;
    }

    private static int link(String fragment) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragment));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
