package flip;

/**
 * A view whose content can be mirrored vertically and horizontally (the poster's image views).
 */
public interface FlipListener {
    void setFlip(boolean vertical, boolean horizontal);

    void toggleFlipVertical();

    void toggleFlipHorizontal();
}
