/*
 * Gson model for one home banner: an image, a cta string, and start and end times, each of which
 * can be set after parsing.
 */
package p000.config.banner;

import com.google.gson.annotations.SerializedName;

public class HomeBannerDataItem {
  /**
   * Both times are boxed Long with no default, so their getters return null when a key is absent;
   * check them before unboxing.
   */
  @SerializedName("startTime") private Long startTime;
  @SerializedName("img") private String img;
  @SerializedName("cta") private String cta;
  @SerializedName("endTime") private Long endTime;

  public String getCta() {
    return cta;
  }

  public Long getEndTime() {
    return endTime;
  }

  public String getImg() {
    return img;
  }

  public Long getStartTime() {
    return startTime;
  }

  public void setCta(String cta) {
    this.cta = cta;
  }

  public void setEndTime(Long endTime) {
    this.endTime = endTime;
  }

  public void setImg(String img) {
    this.img = img;
  }

  public void setStartTime(Long startTime) {
    this.startTime = startTime;
  }
}
