/*
 * Image span built from an Asset, loaded through the inherited folder-path lookup.
 */
package app.richtext;

import app.media2.Asset;

public class PlainImageSpan extends BaseImageSpan {

    public PlainImageSpan(Asset source, boolean enabled) {
        super(source, enabled);
    }
}
