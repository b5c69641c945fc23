/*
 * Gson model for splash content: an image and a video reference, a name, a skip time and a nested
 * Cta object, each replaceable through setters.
 */
package p000.config.splash;

import com.google.gson.annotations.SerializedName;

public class CustomeSplashData {
  @SerializedName("cta") private Cta cta;
  /**
   * Filled from the JSON key skip_time; as a primitive int it stays 0 when the key is absent.
   */
  @SerializedName("skip_time") private int skipTime;
  @SerializedName("img") private String img;
  @SerializedName("name") private String name;
  @SerializedName("video") private String video;

  public Cta getCta() {
    return cta;
  }

  public String getImg() {
    return img;
  }

  public String getName() {
    return name;
  }

  public int getSkipTime() {
    return skipTime;
  }

  public String getVideo() {
    return video;
  }

  public void setCta(Cta cta) {
    this.cta = cta;
  }

  public void setImg(String img) {
    this.img = img;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSkipTime(int skipTime) {
    this.skipTime = skipTime;
  }

  public void setVideo(String video) {
    this.video = video;
  }
}
