/*
 * Gson model for ad content: an image, a title, a description, call-to-action text and URL, and a
 * package name. Every field is a plain String with no default, so each getter returns null until
 * the JSON or a setter supplies a value. The setters also allow an instance to be filled in code.
 */
package p000.config.exportad;

import com.google.gson.annotations.SerializedName;

public class ExportAdData {
  @SerializedName("image") private String image;
  @SerializedName("desc") private String desc;
  @SerializedName("title") private String title;
  @SerializedName("ctaUrl") private String ctaUrl;
  @SerializedName("ctaText") private String ctaText;
  @SerializedName("pkg") private String pkg;

  public String getCtaText() {
    return ctaText;
  }

  public String getCtaUrl() {
    return ctaUrl;
  }

  public String getDesc() {
    return desc;
  }

  public String getImage() {
    return image;
  }

  public String getPkg() {
    return pkg;
  }

  public String getTitle() {
    return title;
  }

  public void setCtaText(String ctaText) {
    this.ctaText = ctaText;
  }

  public void setCtaUrl(String ctaUrl) {
    this.ctaUrl = ctaUrl;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setPkg(String pkg) {
    this.pkg = pkg;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
