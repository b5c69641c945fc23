/*
 * Turns a JSON response string into a list of ISortApi sticker categories and passes it straight
 * to a wrapped callback. dataFetch decodes the string into a DataResponse with the loader's Gson.
 * When the response code is exactly 1, each info item becomes an entry carrying its id, name,
 * update time and cover as the icon. A null or other code, and any exception while decoding or
 * converting, ends in the delegate's showError. The other callback methods forward to the
 * delegate.
 */
package data;

import app.data.DataCallback;
import app.data.StickerLoader;

import com.dralatro.maker.publik.model.ISortApi;

import app.ui.helper.DataResponse;
import app.ui.helper.InfoItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StickerSortCallback
    implements DataCallback
{
  public final DataCallback delegate;
  public final StickerLoader loader;

  public StickerSortCallback(DataCallback delegate, StickerLoader loader)
  {
    this.delegate = delegate;
    this.loader = loader;
  }

  @Override
  public final void dataFetch(Object paramObject)
  {
    String str = (String)paramObject;
    DataCallback delegate = this.delegate;
    try
    {
      DataResponse localDataResponse = (DataResponse)this.loader.gson.getGson().fromJson(str, DataResponse.class);
      Integer localInteger = localDataResponse.getResponseCode();
      // A null code is checked before unboxing, so a response without a code is reported as an
      // error.
      if ((localInteger != null) && (localInteger.intValue() == 1))
      {
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator = ((List)localDataResponse.getInfo()).iterator();
        while (localIterator.hasNext())
        {
          InfoItem localInfoItem = (InfoItem)localIterator.next();
          ISortApi localISortApi = new ISortApi();
          // The single name fills both the name and the English name fields.
          localISortApi.setName(localInfoItem.getName());
          localISortApi.setNameEn(localInfoItem.getName());
          localISortApi.setId(localInfoItem.getId());
          localISortApi.setUpdatetime(localInfoItem.getUpdateTime());
          localISortApi.setIcon(localInfoItem.getCover());
          localArrayList.add(localISortApi);
        }
        delegate.dataFetch(localArrayList);
        return;
      }
      delegate.showError();
      return;
    }
    catch (Exception localException)
    {
      // Every failure in decoding or conversion is caught here, so dataFetch never throws and the
      // delegate always hears either a list or an error.
      delegate.showError();
    }
  }

  @Override
  public final void showError()
  {
    this.delegate.showError();
  }

  @Override
  public final void showLoading()
  {
    this.delegate.showLoading();
  }

  @Override
  public final void showNoInternet()
  {
    this.delegate.showNoInternet();
  }
}
