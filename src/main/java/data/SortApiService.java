package data;

import settings.MvpView;

/**
 * Stores the view it also passes to ActivityHolder; fileType is always "font".
 */
public final class SortApiService extends ActivityHolder
{
  public final boolean enabled;
  public final MvpView factory;
  public final String fileType;

  public SortApiService(MvpView paramMvpView)
  {
    super(paramMvpView);
    this.factory = paramMvpView;
    this.fileType = "font";
    this.enabled = true;
  }
}
