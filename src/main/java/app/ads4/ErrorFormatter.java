/*
 * Builds a one-line text for an exception from its type name, a shortened message and the top
 * stack frame. If building that text throws, the caller's fallback is returned instead. describe
 * passes an empty fallback to describeWithPrefix, which gets the frame part from describeLocation.
 */
package app.ads4;

import common.AppConstants;

import app.text2.LayerNameMatcher;

import strings.StringConcat;

/**
 * Formats an exception as "Type: message -> Class.method(File:line)".
 * Messages longer than 50 characters are cut to 47 characters plus "...".
 */
public final class ErrorFormatter {

    public static final ErrorFormatter instance = new ErrorFormatter();
    private ErrorFormatter() {}

    public static String describeWithPrefix(final String prefix, final Exception exception)
    {
        // Holds either the finished String or an AppConstants.AppConfig wrapping the Throwable,
        // which the failureCause check below tells apart.
        Object outcome;
        try
        {
            final int marker = AppConstants.marker;
            final String simpleName = exception.getClass().getSimpleName();
            String message = exception.getMessage();
            final String typeName = LayerNameMatcher.afterLast(simpleName, ".");
            // A 60-character message becomes its first 47 characters plus three dots, 50 in all,
            // while one of exactly 50 is kept whole.
            if(message != null && message.length() > 50)
                message = message.substring(0, 47).concat("...");

            // A null message drops the ": message" part, so only the type name comes before the
            // arrow.
            outcome = (message != null
                    ? StringConcat.concat(typeName, ": ", message)
                    : typeName) + " -> " + ErrorFormatter.describeLocation(exception);
        }
        catch(Throwable failure)
        {
            final int marker = AppConstants.marker;
            outcome = new AppConstants.AppConfig(failure);
        }

        // On failure the given prefix is returned instead of the description.
        final String result;
        if(AppConstants.failureCause(outcome) == null)
            result = (String)outcome;
        else
            result = prefix;

        return result;
    }

    public static String describeLocation(final Exception exception)
    {
        final StackTraceElement[] stackTrace = exception.getStackTrace();
        stackTrace.getClass();
        // Stack traces can be empty, so the top frame is read only after this check.
        if(stackTrace.length == 0)
            return "Unknown location";

        final StackTraceElement element = stackTrace[0];
        final String className = element.getClassName();
        final String methodName = element.getMethodName();
        final String fileName = element.getFileName();
        final int lineNumber = element.getLineNumber();
        // Uses only the top frame, where the exception was thrown; a missing file name appears as
        // "null" and an unknown line as a negative number.
        return StringConcat.finish(new StringBuilder()
                .append(className).append(".").append(methodName).append("(").append(fileName), ":", lineNumber, ")");
    }

    public static String describe(ErrorFormatter formatter, Exception exception) {
        formatter.getClass();
        // The formatter argument is only null-checked, and the empty prefix means that a failure
        // while formatting yields an empty string.
        return ErrorFormatter.describeWithPrefix("", exception);
    }

}
