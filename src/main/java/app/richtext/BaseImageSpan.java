package app.richtext;

import android.content.Context;
import android.net.Uri;
import android.text.style.ImageSpan;

import java.io.File;

import app.media2.Item;
import app.media2.NamedItem;
import base.BaseFragment2;

public abstract class BaseImageSpan extends ImageSpan {
   public final Item source;

   public BaseImageSpan(Item source, boolean enabled) {
      Context context = BaseFragment2.getContext();
      // source must be a NamedItem with a non-null folder, or construction throws before the span
      // exists.
      String path = ((NamedItem)source).folder;
      // Accepts either a file:// URI or a plain file path
      super(context, path.startsWith("file://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
      this.source = source;
   }
}
