package parser;

/**
 * Stand-in for an image asset of the native engine's AE-template model (a Lottie-format asset):
 * its id and size in pixels.
 */
public class ImageAsset {
    public String id;
    public int width;
    public int height;
}
