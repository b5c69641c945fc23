/*
 * Holds the state of an ad-quality flow together with context strings (message, adType,
 * networkName, appKey, placement, errorDetail) that callers set directly on the public fields.
 * setState records each transition and, for some states, builds diagnostic lines from those
 * fields. It then logs a warning-level or info-level message. formatMessage turns the current
 * sub-state into a detail string for the warning path.
 */
package ads.bridge;

import ads.bridge.Encoder;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

public final class AdQualityStateTracker {
  public static final String defaultSentinel = com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "");
  public AdState state = AdState.none;
  public AdSubState subState = AdSubState.none;
  public String message;
  public String adType;
  public String networkName;
  public String appKey;
  public String placement;
  public String errorDetail;

  public AdQualityStateTracker(String msg) {
    this.message = msg;
  }

  public final void setState(AdState newState) {
    this.state = newState;
    // Only exportDialog keeps its sub-state, so formatMessage can still read it later. Every other
    // state clears the sub-state back to none.
    if (newState != AdState.exportDialog) {
      this.subState = AdSubState.none;
    }
    // Dispatches on the enum's ordinal. Ordinals 1 and 2 only read the clock. Ordinal 3 falls
    // through into the shared 4/5 branch that builds and logs messages. Any other ordinal does
    // nothing beyond the assignments above.
    switch (newState.ordinal()) {
      case 1:
      case 2:
        System.currentTimeMillis();
        break;
      case 3:
        System.currentTimeMillis();
        // falls through
      case 4:
      case 5:
        if (!this.message.equals(com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", ""))) {
          StringBuilder sb = new StringBuilder(ErrorLogger.buildPair("", "", new StringBuilder().append(com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "")).append(this.message)));
          // The network name, when it is known, is joined onto the front of the line with a space.
          if (this.networkName != null) {
            sb = new StringBuilder(Encoder.joinPair(this.networkName, " ", sb));
          }
          String msg = sb.append(com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "")).toString().concat("\n");

          // This line exists only when both message and appKey are set. An appKey equal to
          // defaultSentinel is replaced by another constant unless the state is confirmed.
          String sdkVer = (this.message != null && this.appKey != null) ? ErrorLogger.buildTriple("", "",
                  (this.appKey.equals(defaultSentinel) && this.state != AdState.confirmed) ? com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "") : this.appKey,new StringBuilder().append(this.message)) : null;
          if (sdkVer != null) {
            sdkVer = sdkVer.concat("\n");
          }
          String fmt = null;
          // The ad type/error line is built only when both adType and errorDetail are present.
          if (this.adType != null && this.errorDetail != null) {
            fmt = com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "") + this.adType + com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "") + this.errorDetail;
          }
          if (fmt != null) {
            fmt = fmt.concat("\n");
          }
          String line3 = new StringBuilder().append(com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", ""))
                  .append(this.state == AdState.exportDialog ? com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "") : this.state.name()).append("\n").toString();
          // succeeded and confirmed take the info-log branch. All other states go through the
          // warning path.
          if (this.state != AdState.succeeded && this.state != AdState.confirmed) {
            String subMsg = formatMessage(this.subState);
            if (subMsg != null) {
              new StringBuilder().append(com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "")).append(subMsg);
            }
            String totalMsg = new StringBuilder().append(com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "")).toString();
            // Prints when logging is enabled globally. Otherwise it prints only if the current log
            // level admits WARNING.
            if (AdLog.isLoggingEnabled()) {
              AdLog.printLog(totalMsg);
            } else if (AdLog.getLogLevel().shouldPrintLog(ISAdQualityLogLevel.WARNING)) {
              AdLog.printLog(totalMsg);
            }
          } else {
            String loginDetail = com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "");
            AdLog.logInfo(loginDetail, loginDetail, true);
          }
        }
        break;
    }
  }

  /**
   * Returns null for a null sub-state and for ordinals outside 1–5. Ordinal 1 formats message,
   * appKey and placement, ordinal 2 formats message and appKey, and ordinals 3–5 return fixed
   * constants.
   */
  public final String formatMessage(AdSubState subState) {
    if (subState == null) {
      return null;
    }
    switch (subState.ordinal()) {
      case 1:
        return String.format(com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", ""), this.message, this.appKey, this.placement);
      case 2:
        return String.format(com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", ""), this.message, this.appKey);
      case 3:
        return com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "");
      case 4:
        return com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "");
      case 5:
        return com.ironsource.adqualitysdk.sdk.StringFog.decrypt("", "");
      default:
        return null;
    }
  }
}
