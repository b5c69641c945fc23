/*
 * Holds two string lists tagged with JSON keys.
 */
package defpackage.config.adsdata;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

public class Show2 {

  /**
   * Both lists start empty rather than null, so the getters return an empty list until the fields
   * are replaced.
   */
  @JsonField("homeDiscover") private List<String> homeDiscover = new ArrayList<>();
  @JsonField("homeUserProfile") private List<String> homeUserProfile = new ArrayList<>();

  public List<String> getHomeDiscover() {
    return homeDiscover;
  }

  public List<String> getHomeUserProfile() {
    return homeUserProfile;
  }
}
