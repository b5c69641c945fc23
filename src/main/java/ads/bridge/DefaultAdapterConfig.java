/*
 * An AdInstance configuration that always reports itself as enabled and as needing init. It has no
 * receiver class for any check type and a constant default key.
 */
package ads.bridge;

import java.util.HashMap;

public final class DefaultAdapterConfig extends AdInstance {
  public DefaultAdapterConfig(String url) {
    super(url);
  }

  @Override
  public final boolean isEnabled() { return true; }

  @Override
  public final Class getReceiverClass(String checkType) { return null; }

  @Override
  public final boolean requiresInit() { return true; }

  @Override
  public final String getDefaultKey() { return com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", ""); }

  /**
   * Each call returns a new, empty map, so changes to one result never show up in the next.
   */
  @Override
  public final HashMap getExtras() { return new HashMap(); }
}
