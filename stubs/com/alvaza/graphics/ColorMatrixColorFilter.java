package com.alvaza.graphics;

/**
 * Stand-in for the video engine's colour-matrix filter (the engine's native renderer is not
 * served): it keeps a copy of the 4x5 matrix.
 */
public class ColorMatrixColorFilter extends ColorFilter {
    private final float[] matrix;

    public ColorMatrixColorFilter(float[] matrix) {
        this.matrix = matrix.clone();
    }

    public float[] getMatrix() {
        return matrix.clone();
    }
}
