/*
 * Gson model for the banner carousel's layout: page transformer and style names, scale, radius,
 * height, interval, reveal width and the nested Indicator.
 */
package p000.config.banner;

import com.google.gson.annotations.SerializedName;

public class View {
  @SerializedName("pageTransformer") private String pageTransformer;
  /**
   * The numeric fields are primitives, so any missing key leaves 0 or 0.0 rather than null.
   */
  @SerializedName("pageScale") private float pageScale;
  @SerializedName("height") private int height;
  @SerializedName("interval") private int interval;
  @SerializedName("revealWidth") private int revealWidth;
  @SerializedName("pageRadius") private float pageRadius;
  /**
   * Null when the JSON has no indicator object.
   */
  @SerializedName("indicator") private Indicator indicator;
  @SerializedName("pageStyle") private String pageStyle;

  public int getHeight() {
    return height;
  }

  public Indicator getIndicator() {
    return indicator;
  }

  public int getInterval() {
    return interval;
  }

  public float getPageRadius() {
    return pageRadius;
  }

  public float getPageScale() {
    return pageScale;
  }

  public String getPageStyle() {
    return pageStyle;
  }

  public String getPageTransformer() {
    return pageTransformer;
  }

  public int getRevealWidth() {
    return revealWidth;
  }
}
