/*
 * Base for image spans that load their picture from a media item's folder path, using the
 * application instance as context.
 */
package app.richtext;

import android.net.Uri;
import android.text.style.ImageSpan;

import java.io.File;

import app.media2.Item;
import app.media2.NamedItem;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

public abstract class BaseImageSpan extends ImageSpan {
   public final Item source;

   public BaseImageSpan(Item source, boolean enabled) {
      super(App.Companion.getInstance(), uriOf(source));
      this.source = source;
   }

   private static Uri uriOf(Item source) {
      // The cast requires every source to be a NamedItem, else ClassCastException.
      String path = ((NamedItem)source).folder;
      // Accepts either a file:// URI or a plain file path
      return path.startsWith("file://") ? Uri.parse(path) : Uri.fromFile(new File(path));
   }
}
