package model;

import java.util.List;

/**
 * One folder of the audio picker: its name and its rows (the folder's audio files as list items);
 * the "All" group holds the files of every folder.
 */
public final class FolderGroup {
    public final String name;
    public final List items;

    public FolderGroup(String name, List items) {
        this.name = name;
        this.items = items;
    }
}
