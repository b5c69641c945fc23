/*
 * Builds a resource loader from an AppSettings.MvpView, keeping it as factory, with file type
 * "font" and enabled set true.
 */
package app.data;

import app.settings.AppSettings;

public final class FontRequest extends BaseResourceLoader
{
  public final boolean enabled;
  public final AppSettings.MvpView factory;
  public final String fileType;

  public FontRequest(AppSettings.MvpView paramMvpView)
  {
    super(paramMvpView);
    this.factory = paramMvpView;
    this.fileType = "font";
    this.enabled = true;
  }
}
