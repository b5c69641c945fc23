/*
 * Holds boolean switches for interface elements, login options and checks, each tagged with a JSON
 * key and exposed through a getter, with no setters.
 */
package defpackage.config.appdata;

import unnamed.JsonField;

public class AppDataResponse {

  /**
   * Initial values differ: this flag and exportDialogAdShow start false, while the other eight
   * start true, so a new instance reports those eight as enabled.
   */
  @JsonField("showTemplateMusicIcon") private boolean showTemplateMusicIcon = false;
  @JsonField("showVideoPublishBtn") private boolean showVideoPublishBtn = true;

  @JsonField("showNavDiscover") private boolean showNavDiscover = true;
  @JsonField("showNavCreateStatus") private boolean showNavCreateStatus = true;
  @JsonField("showNavUserLoginBtn") private boolean showNavUserLoginBtn = true;

  /**
   * The export dialog ad flag starts false, unlike its neighbor enableTempCount, which starts
   * true.
   */
  @JsonField("exportDialogAdShow") private boolean exportDialogAdShow = false;
  @JsonField("enableTempCount") private boolean enableTempCount = true;

  @JsonField("checkSingleColor") private boolean checkSingleColor = true;

  /**
   * Both login providers start enabled, matching the navigation flags above.
   */
  @JsonField("loginFB") private boolean loginFB = true;
  @JsonField("loginGoogle") private boolean loginGoogle = true;

  public boolean isCheckSingleColor() {
    return checkSingleColor;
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

  public boolean isShowNavCreateStatus() {
    return showNavCreateStatus;
  }

  public boolean isShowNavDiscover() {
    return showNavDiscover;
  }

  public boolean isShowNavUserLoginBtn() {
    return showNavUserLoginBtn;
  }

  public boolean isShowTemplateMusicIcon() {
    return showTemplateMusicIcon;
  }

  public boolean isShowVideoPublishBtn() {
    return showVideoPublishBtn;
  }
}
