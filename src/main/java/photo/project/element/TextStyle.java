package photo.project.element;

/**
 * The actions of the poster editor's tool bar: what a tool-bar item (a {@link PendingAction})
 * does when it is tapped, and the action the editor has pending.
 */
public enum TextStyle {
    NONE,
    TEXT_EDIT,
    TEXT_BOLD,
    TEXT_ITALIC,
    TEXT_UNDERLINE,
    TEXT_STRIKETHROUGH,
    TINT,
    SIZE,
    POSITION,
    NUDGE,
    OPACITY,
    ADJUST,
    THREE_D,
    DELETE,
    DUPLICATE,
    REPLACE,
    CROP,
    IMAGE_TRIM,
    FLIP_VERTICAL,
    FLIP_HORIZONTAL,
    BG_DEFAULT,
    BG_COLOR,
    BG_GRADIENT,
    BG_PATTERN,
    BG_STOCK_IMG,
    BG_GALLERY,
    BG_CAMERA,
    BG_BLUR
}
