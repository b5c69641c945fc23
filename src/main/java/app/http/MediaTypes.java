/*
 * Parses media types once, at class load, for request bodies; a parse that throws
 * IllegalArgumentException is swallowed and leaves the matching field null.
 */
package app.http;

import transport.SortApiService;

public class MediaTypes {
    public static final SortApiService jsonType;
    public static final SortApiService markdownType;

    static {
        // getClass throws NullPointerException here if the companion is null, before any parsing.
        SortApiService.companion.getClass();
        SortApiService markdown = null;
        SortApiService json = null;
        try {
            // RequestSender uses this for bodies that hold braces, and markdownType for other
            // text.
            json = SortApiService.Companion.parse("application/json; charset=utf-8");
        } catch (IllegalArgumentException ignored) {
        }
        jsonType = json;
        try {
            markdown = SortApiService.Companion.parse("text/x-markdown; charset=utf-8");
        } catch (IllegalArgumentException ignored) {
        }
        markdownType = markdown;
        try {
            SortApiService.Companion.parse("image/png");
        } catch (IllegalArgumentException ignored) {
        }
        try {
            SortApiService.Companion.parse("application/x-www-form-urlencoded;charset=utf-8");
        } catch (IllegalArgumentException ignored) {
        }
    }
}
