/*
 * Holds one integer setting tagged with JSON key RD, starting at 30.
 */
package defpackage.config.adsdata;

import unnamed.JsonField;

public class NativeBannerConfig {

  @JsonField("RD") private int RD = 30;

  public int getRD() {
    return RD;
  }
}
