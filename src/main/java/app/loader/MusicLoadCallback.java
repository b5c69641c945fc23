package app.loader;

import java.util.ArrayList;

/** Receives the device's audio folders (folders.FolderItem) once the loader has read them. */
public interface MusicLoadCallback {
    void loadMusicList(ArrayList list);
}
