/*
 * Matches a view item whose wrapped value has exactly the type WebViewClient; because equals is
 * used, subclasses do not match.
 */
package ads.bridge;

import android.webkit.WebViewClient;

public final class WebViewClientMatcher implements Predicate {
  @Override
  public final boolean matches(ViewItem value) {
    return WebViewClient.class.equals(((ItemWrapper) value).value.getType());
  }
}
