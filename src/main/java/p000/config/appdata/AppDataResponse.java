/*
 * Holds the app's remote configuration as a Gson model: feature and ad flags, a list of VidonnItem
 * entries, and two nested visibility groups. Each field is filled from the JSON key named in its
 * annotation. Because the class has an implicit no-argument constructor, the field initializers
 * run first, so any key missing from the JSON keeps the default written here. Callers read the
 * values through the getters, and only enableGlideFaceCrop can be changed after parsing.
 */
package p000.config.appdata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppDataResponse {
  /**
   * The show-nav, export dialog ad, template music icon, 4k and face-crop flags default to false
   * and stay off unless the JSON enables them; the remaining boolean flags default to true.
   */
  @SerializedName("showNavUserLoginBtn") private boolean showNavUserLoginBtn = false;
  @SerializedName("showNavSearch") private boolean showNavSearch = false;
  @SerializedName("showNavDiscover") private boolean showNavDiscover = false;
  @SerializedName("showNavCreateStatus") private boolean showNavCreateStatus = false;
  @SerializedName("showNavQuotes") private boolean showNavQuotes = false;
  @SerializedName("exportDialogAdShow") private boolean exportDialogAdShow = false;
  @SerializedName("showTemplateMusicIcon") private boolean showTemplateMusicIcon = false;
  @SerializedName("showVideoPublishBtn") private boolean showVideoPublishBtn = true;
  @SerializedName("showTempDetailViewCount") private boolean showTempDetailViewCount = true;
  @SerializedName("showTempDetailDownloadCount") private boolean showTempDetailDownloadCount =
      true;
  @SerializedName("enableTempCount") private boolean enableTempCount = true;
  @SerializedName("checkSingleColor") private boolean checkSingleColor = true;
  /**
   * This field has no initializer, so it is null when the key is absent; read it through getVidonn
   * rather than directly.
   */
  @SerializedName("vidonn") private List<VidonnItem> vidonn;
  @SerializedName("bannerAdBlackNav") private boolean bannerAdBlackNav = true;
  @SerializedName("nativeAdBlackNav") private boolean nativeAdBlackNav = true;
  @SerializedName("loginFB") private boolean loginFB = true;
  @SerializedName("loginGoogle") private boolean loginGoogle = true;
  @SerializedName("enable4k") private boolean enable4k = false;
  /**
   * When the key is missing, these nested objects keep their no-argument defaults: the drawer is
   * shown and the nav is hidden, and all extra tools are off.
   */
  @SerializedName("showStatusSaver") private DrawerNavShowStatus showStatusSaver =
      new DrawerNavShowStatus();
  @SerializedName("extraTools") private ExtraToolsShowStatus extraTools =
      new ExtraToolsShowStatus();
  @SerializedName("enableGlideFaceCrop") private boolean enableGlideFaceCrop = false;

  /**
   * Replaces a null list with an empty one and stores it, so callers can iterate without a null
   * check. The stored list is the one returned, so changes made to it show up in later calls.
   */
  public List<VidonnItem> getVidonn() {
    if (vidonn == null) vidonn = new ArrayList<>();
    return vidonn;
  }

  public ExtraToolsShowStatus getExtraTools() {
    return extraTools;
  }

  public DrawerNavShowStatus getShowStatusSaver() {
    return showStatusSaver;
  }

  public boolean isBannerAdBlackNav() {
    return bannerAdBlackNav;
  }

  public boolean isCheckSingleColor() {
    return checkSingleColor;
  }

  public boolean isEnable4k() {
    return enable4k;
  }

  public boolean isEnableGlideFaceCrop() {
    return enableGlideFaceCrop;
  }

  public boolean isEnableTempCount() {
    return enableTempCount;
  }

  public boolean isExportDialogAdShow() {
    return exportDialogAdShow;
  }

  public boolean isLoginFB() {
    return loginFB;
  }

  public boolean isLoginGoogle() {
    return loginGoogle;
  }

  public boolean isNativeAdBlackNav() {
    return nativeAdBlackNav;
  }

  public boolean isShowNavCreateStatus() {
    return showNavCreateStatus;
  }

  public boolean isShowNavDiscover() {
    return showNavDiscover;
  }

  public boolean isShowNavQuotes() {
    return showNavQuotes;
  }

  public boolean isShowNavSearch() {
    return showNavSearch;
  }

  public boolean isShowNavUserLoginBtn() {
    return showNavUserLoginBtn;
  }

  public boolean isShowTempDetailDownloadCount() {
    return showTempDetailDownloadCount;
  }

  public boolean isShowTempDetailViewCount() {
    return showTempDetailViewCount;
  }

  public boolean isShowTemplateMusicIcon() {
    return showTemplateMusicIcon;
  }

  public boolean isShowVideoPublishBtn() {
    return showVideoPublishBtn;
  }

  /**
   * This is the only setter, so code can override the parsed face-crop flag after loading.
   */
  public void setEnableGlideFaceCrop(boolean enableGlideFaceCrop) {
    this.enableGlideFaceCrop = enableGlideFaceCrop;
  }
}
