package app.text2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character set of the app's text: request and response bodies, ids. All names are UTF-8.
 */
public final class TextCharsets {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset charset = UTF_8;
    public static final Charset CHARSET = UTF_8;

    private TextCharsets() {
    }
}
