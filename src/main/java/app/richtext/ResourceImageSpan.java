/*
 * Image span built from a Payload, loaded through the inherited folder-path lookup.
 */
package app.richtext;

import app.media2.Payload;

public class ResourceImageSpan extends BaseImageSpan {
   public ResourceImageSpan(Payload source, boolean enabled) {
      super(source, enabled);
   }
}
