/*
 * Pairs a remote-config flag with a list of ad id strings, both tagged with JSON keys.
 */
package defpackage.config.adsdata;

import java.util.List;

import unnamed.JsonField;

public class AdIdsData {

  @JsonField("remoteConfig") private boolean remoteConfig = false;
  @JsonField("ids") private List<String> ids;

  public AdIdsData(boolean remoteConfig, List<String> ids) {
    this.remoteConfig = remoteConfig;
    // The list is stored by reference as given, so the caller and this object share it.
    this.ids = ids;
  }

  public List<String> getIds() {
    return ids;
  }

  public boolean isRemoteConfig() {
    return remoteConfig;
  }
}
