package app.text2;

/**
 * Marker type that adds no state of its own.
 */
public class TextParseError {}
