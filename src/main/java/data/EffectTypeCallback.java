/*
 * Turns a JSON response string into effect type entries and hands them to the repository's type
 * loader, passing failures to a wrapped callback. dataFetch decodes the string into a DataResponse
 * with the repository client's Gson. When the response code is exactly 1, each info item becomes a
 * TypeBean wrapped in EffectTypeDataInfo, and the list goes to loadTypeData. Any other code, and
 * any exception while decoding or converting, calls the delegate's showError; the other callback
 * methods forward to the delegate.
 */
package data;

import app.data.DataCallback;
import app.data.TransitionModel2;

import com.dralatro.maker.publik.model.EffectTypeDataInfo;
import com.dralatro.maker.publik.model.bean.TypeBean;

import app.ui.helper.DataResponse;
import app.ui.helper.InfoItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EffectTypeCallback
    implements DataCallback
{
  public final TransitionModel2 api;
  public final DataCallback delegate;

  public EffectTypeCallback(DataCallback delegate, TransitionModel2 paramEffectTypeRepository)
  {
    this.delegate = delegate;
    this.api = paramEffectTypeRepository;
  }

  @Override
  public final void dataFetch(Object paramObject)
  {
    String str = (String)paramObject;
    TransitionModel2 localEffectTypeRepository = this.api;
    DataCallback delegate = this.delegate;
    try
    {
      DataResponse localDataResponse = (DataResponse)localEffectTypeRepository.client.getGson().fromJson(str, DataResponse.class);
      Integer localInteger = localDataResponse.getResponseCode();
      // A null code counts as failure like any value other than 1, so a response without a code
      // reports an error instead of failing on unboxing.
      if ((localInteger != null) && (localInteger.intValue() == 1))
      {
        ArrayList localArrayList2 = new ArrayList();
        // getInfo is cast to a raw List; an item that is not an InfoItem throws
        // ClassCastException, which the catch below turns into showError.
        Iterator localIterator = ((List)localDataResponse.getInfo()).iterator();
        while (localIterator.hasNext())
        {
          InfoItem localInfoItem = (InfoItem)localIterator.next();
          TypeBean localTypeBean = new TypeBean();
          localTypeBean.setId(localInfoItem.getId());
          localTypeBean.setName(localInfoItem.getName());
          localTypeBean.setUpdatetime(localInfoItem.getUpdateTime());
          localArrayList2.add(new EffectTypeDataInfo(localTypeBean));
        }
        // The list does not go straight to the delegate: loadTypeData receives it from index 0
        // together with the delegate, leaving the next report to that method.
        localEffectTypeRepository.loadTypeData(localArrayList2, 0, delegate);
        return;
      }
      delegate.showError();
      return;
    }
    catch (Exception localException)
    {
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
