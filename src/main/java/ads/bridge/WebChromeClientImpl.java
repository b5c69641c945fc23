/*
 * A WebChromeClient that overrides nothing, so every callback keeps the platform default.
 */
package ads.bridge;

import android.webkit.WebChromeClient;

public final class WebChromeClientImpl extends WebChromeClient {
}
