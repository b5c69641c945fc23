/*
 * Joins values into strings: five values in their order, or a value and a suffix appended to a
 * caller's builder, whose earlier text leads.
 */
package app.strings;

/**
 * The string joins of Kotlin-compiled toString methods.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(Object first, Object second, Object third, Object fourth, Object fifth) {
        return String.valueOf(first) + second + third + fourth + fifth;
    }

    public static String appendAndBuild(Object value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}
