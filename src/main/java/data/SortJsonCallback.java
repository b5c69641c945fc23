/*
 * Parses a JSON response string with org.json into a list of ISortApi sort entries and passes the
 * list to a wrapped callback. A ResponseCode of 1 yields one entry per object in the "info" array.
 * Any other code calls showError. A JSONException, such as a missing ResponseCode or item id, is
 * rethrown unchecked instead of being reported. The remaining callback methods forward to the
 * delegate unchanged.
 */
package data;

import app.data.DataCallback;

import android.text.TextUtils;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SortJsonCallback
    implements DataCallback
{
  public final DataCallback delegate;

  public SortJsonCallback(DataCallback delegate)
  {
    this.delegate = delegate;
  }

  @Override
  public final void dataFetch(Object paramObject)
  {
    try
    {
      String str = (String)paramObject;
      ArrayList localArrayList = new ArrayList();
      JSONObject localJSONObject = new JSONObject(str);
      int i = localJSONObject.getInt("ResponseCode");
      DataCallback delegate = this.delegate;
      if (i == 1)
      {
        JSONArray localJSONArray = localJSONObject.optJSONArray("info");
        // When "info" is absent, j is 0, the loop is skipped and an empty list is still delivered
        // as a success.
        int j = localJSONArray != null ? localJSONArray.length() : 0;
        if (localJSONArray != null && j > 0)
        {
          for (int k = 0; k < j; k++)
          {
            JSONObject localJSONObject2 = localJSONArray.getJSONObject(k);
            ISortApi localISortApi = new ISortApi();
            // getString throws if an item has no id, which aborts the whole parse through the
            // catch below; name is optional and defaults to empty.
            localISortApi.setId(localJSONObject2.getString("id"));
            String str2 = localJSONObject2.optString("name", "");
            String str3;
            if (!TextUtils.isEmpty(str2))
              str3 = str2.trim();
            else
              str3 = "";
            localISortApi.setName(str3);
            // Name and English name both come from the same trimmed name, so "  Love " becomes
            // "Love" in both fields.
            String str4 = "";
            if (!TextUtils.isEmpty(str2))
              str4 = str2.trim();
            localISortApi.setNameEn(str4);
            localArrayList.add(localISortApi);
          }
        }
        delegate.dataFetch(localArrayList);
        return;
      }
      delegate.showError();
    }
    catch (JSONException localJSONException)
    {
      // Lets the checked JSONException leave dataFetch, which declares no throws clause; the throw
      // keyword tells the compiler that execution stops here.
      throw sneakyThrow(localJSONException);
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

  // Rethrows the checked exception unchanged, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    // The cast to T is unchecked and erased, so it never fails and the original exception object
    // propagates as is.
    throw (T)paramThrowable;
  }
}
