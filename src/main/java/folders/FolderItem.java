package folders;

import java.util.ArrayList;

/**
 * One folder of the device's audio files as the loader finds them: the folder's name and its
 * files (AudioFile), in the order the media store lists them.
 */
public final class FolderItem {
    public final String name;
    public final ArrayList files = new ArrayList();

    public FolderItem(String name) {
        this.name = name;
    }
}
