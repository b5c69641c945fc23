/*
 * Top-level home banner payload: the list of banner items plus the View layout settings, both null
 * when their keys are absent.
 */
package p000.config.banner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeBannerResponse {
  @SerializedName("data") private List<HomeBannerDataItem> data;
  @SerializedName("view") private View view;

  public List<HomeBannerDataItem> getData() {
    return data;
  }

  public View getView() {
    return view;
  }
}
