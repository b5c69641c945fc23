/*
 * Gson model for one entry of the config's vidonn list, holding a name, a folder, a url and an
 * updated value.
 */
package p000.config.appdata;

import com.google.gson.annotations.SerializedName;

public class VidonnItem {
  @SerializedName("name") private String name;
  @SerializedName("folder") private String folder;
  @SerializedName("url") private String url;
  @SerializedName("updated") private Long updated;

  /**
   * Maps a missing or null value to 0L, so callers never unbox null.
   */
  public Long getUpdated() {
    return updated == null ? 0L : updated;
  }

  public String getFolder() {
    return folder;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }
}
