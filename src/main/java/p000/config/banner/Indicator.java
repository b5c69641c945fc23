/*
 * Gson model for the settings of a banner slider's indicator, nested inside View.
 */
package p000.config.banner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Indicator {
  @SerializedName("style") private String style;
  /**
   * The lists are null when absent. slideMode and show are primitives and fall back to 0 and
   * false, so the indicator reads as hidden unless the JSON sets show.
   */
  @SerializedName("sliderColor") private List<String> sliderColor;
  @SerializedName("sliderRadius") private List<Integer> sliderRadius;
  @SerializedName("slideMode") private int slideMode;
  @SerializedName("show") private boolean show;
  @SerializedName("gravity") private String gravity;

  public String getGravity() {
    return gravity;
  }

  public int getSlideMode() {
    return slideMode;
  }

  public List<String> getSliderColor() {
    return sliderColor;
  }

  public List<Integer> getSliderRadius() {
    return sliderRadius;
  }

  public String getStyle() {
    return style;
  }

  public boolean isShow() {
    return show;
  }
}
