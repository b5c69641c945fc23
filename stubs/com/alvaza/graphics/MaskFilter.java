package com.alvaza.graphics;

/**
 * Stand-in for the video engine's mask filters (the engine's native renderer is not served): a
 * paint keeps one and hands it to the renderer.
 */
public class MaskFilter {
}
