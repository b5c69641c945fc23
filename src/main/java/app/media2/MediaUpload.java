/*
 * Immutable bundle of one upload's media type, content stream, name and path, all assigned once by
 * the constructor with no checks.
 */
package app.media2;

import java.io.InputStream;

public class MediaUpload {

    public final MediaType2 type;
    public final InputStream stream;
    public final String name;
    public final String path;

    public MediaUpload(MediaType2 type, InputStream stream, String name, String path) {
        this.type = type;
        this.stream = stream;
        this.name = name;
        this.path = path;
    }

}
