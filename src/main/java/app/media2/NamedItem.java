/*
 * Base for items that are identified by a folder string set once.
 */
package app.media2;

public abstract class NamedItem implements Item {

    public final String folder;

    public NamedItem(String folder) {
        this.folder = folder;
    }
}
