/*
 * Media kinds, each paired with the folder name it is stored under.
 */
package app.media2;

public enum  MediaType2 {

    IMAGE("images"),
    VIDEO("videos"),
    AUDIO("audios");

    public final String folder;

    MediaType2(String folder) {
        this.folder = folder;
    }
}
