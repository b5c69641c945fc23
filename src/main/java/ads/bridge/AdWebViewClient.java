/*
 * A WebViewClient subclass that adds no overrides of its own.
 */
package ads.bridge;

import android.webkit.WebViewClient;

public final class AdWebViewClient extends WebViewClient {
}
