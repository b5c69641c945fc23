package com.alvaza.graphics;

/**
 * Stand-in for the video engine's colour filters (the engine's native renderer is not served): a
 * paint keeps one and hands it to the renderer.
 */
public class ColorFilter {
}
