package util;

/** Joins the parts' string forms into one text, with nothing between them. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
