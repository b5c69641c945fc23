package app.arch.util;

/**
 * The one shared empty value that ConstantsHolder holds.
 */
public final class EmptyValue {
}
