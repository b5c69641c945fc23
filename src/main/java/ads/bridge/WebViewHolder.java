/*
 * Holds a WebView, and an optional attached view, through weak references so the holder does not
 * keep them alive, along with a pending flag.
 */
package ads.bridge;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;

public final class WebViewHolder {
   public static final String label = StringFog.decrypt("", "");
   public final WeakReference view;
   public WeakReference attachedView;
   public boolean pending;

   public WebViewHolder(WebView view) {
      this.view = new WeakReference(view);
   }
}
