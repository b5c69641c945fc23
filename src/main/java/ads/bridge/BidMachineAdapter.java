/*
 * Binds the adapter base to the BidMachine SDK. It reports BidMachine as the SDK class, and its
 * key and name are fixed decoded constants. createAdapter returns a new AdSource built from
 * another constant on each call.
 */
package ads.bridge;

import io.bidmachine.BidMachine;

public final class BidMachineAdapter extends AdQualityAdapterBase {
  @Override
  public final Class getSdkClass() { return BidMachine.class; }
  @Override
  public final String getAppKey() { return com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", ""); }
  @Override
  public final String getSdkName() { return com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", ""); }
  @Override
  public final AdInstance createAdapter() { return new AdSource(com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "")); }
}
