/*
 * Binds the adapter base to the Unity services SDK. It reports UnityServices as the SDK class, and
 * its key and name are fixed decoded constants. createAdapter returns a new BannerHost built from
 * another constant on each call.
 */
package ads.bridge;

import com.unity3d.services.UnityServices;

public final class UnityServicesAdapter extends AdQualityAdapterBase {
  @Override
  public final Class getSdkClass() { return UnityServices.class; }
  @Override
  public final String getAppKey() { return com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", ""); }
  @Override
  public final String getSdkName() { return com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", ""); }
  @Override
  public final AdInstance createAdapter() { return new BannerHost(com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "")); }
}
