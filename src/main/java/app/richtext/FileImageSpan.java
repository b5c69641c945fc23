/*
 * Image span built from a Resource, loaded through the inherited folder-path lookup.
 */
package app.richtext;

import app.media2.Resource;

public class FileImageSpan extends BaseImageSpan {

    public FileImageSpan(Resource source, boolean enabled) {
        super(source, enabled);
    }
}
