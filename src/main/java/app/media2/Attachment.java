/*
 * Asset item whose only state is the folder kept by NamedItem.
 */
package app.media2;

public class Attachment extends NamedItem implements Asset {

    public Attachment(String folder) {
        super(folder);
    }

}
