/*
 * Keeps a fixed table from file extensions, without the dot, to MIME types. The static block fills
 * it once when the class is first loaded, and a lookup by extension gives the type, or null for an
 * extension not in the table.
 */
package media;

import java.util.HashMap;
import java.util.Map;

/**
 * MIME types of the media files the engine opens, for extensions the platform's table lacks.
 */
public final class MimeTypes {
    /**
     * Keys are matched exactly, so the lookup is case-sensitive: "MP4" finds nothing unless it is
     * lower-cased first.
     */
    public static final Map<String, String> extensionToMime = new HashMap<>();

    static {
        extensionToMime.put("mp4", "video/mp4");
        // Several extensions share one type: m4v and mp4 both give video/mp4, jpg and jpeg both
        // image/jpeg.
        extensionToMime.put("m4v", "video/mp4");
        extensionToMime.put("3gp", "video/3gpp");
        extensionToMime.put("mkv", "video/x-matroska");
        extensionToMime.put("webm", "video/webm");
        extensionToMime.put("mov", "video/quicktime");
        extensionToMime.put("ts", "video/mp2ts");
        extensionToMime.put("mp3", "audio/mpeg");
        extensionToMime.put("m4a", "audio/mp4");
        extensionToMime.put("aac", "audio/aac");
        extensionToMime.put("wav", "audio/x-wav");
        extensionToMime.put("ogg", "audio/ogg");
        extensionToMime.put("flac", "audio/flac");
        extensionToMime.put("amr", "audio/amr");
        extensionToMime.put("jpg", "image/jpeg");
        extensionToMime.put("jpeg", "image/jpeg");
        extensionToMime.put("png", "image/png");
        extensionToMime.put("gif", "image/gif");
        extensionToMime.put("webp", "image/webp");
        extensionToMime.put("bmp", "image/bmp");
        extensionToMime.put("heic", "image/heic");
        extensionToMime.put("heif", "image/heif");
        extensionToMime.put("apng", "image/apng");
    }

    /**
     * The private constructor keeps the class from being instantiated; only the static table is
     * used.
     */
    private MimeTypes() {
    }
}
