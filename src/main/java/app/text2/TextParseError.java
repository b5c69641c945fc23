package app.text2;

/**
 * Marker subtype of ParseError that adds no state of its own.
 */
public class TextParseError extends ParseError {}
