package text.spans;

/**
 * One line of timed text in a {@link TextLayout2}. Nothing reads its content.
 */
public final class TextLine {
}
