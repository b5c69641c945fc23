package app.strings;

/**
 * The text emphasis (marks above or below the text) of a TextStyle; the style only holds it.
 */
public final class TextEmphasis {
}
