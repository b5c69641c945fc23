package app.animation;

/**
 * An image asset of an AE template: its key, the file that holds it (path, or fileName joined
 * with the key inside the images folder), its size and the layer that shows it.
 */
public class LoadRequest {
    public final String key;
    public final String path;
    public final String fileName;
    public final String layerName;
    public final int width;
    public final int height;

    public LoadRequest(String key, String path, String fileName, String layerName, int width, int height) {
        this.key = key;
        this.path = path;
        this.fileName = fileName;
        this.layerName = layerName;
        this.width = width;
        this.height = height;
    }
}
