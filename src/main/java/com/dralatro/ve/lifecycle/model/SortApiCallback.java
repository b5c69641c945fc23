/*
 * Parses a raw JSON string by hand with org.json instead of a model class. ResponseCode must be 1,
 * and each object in the info array becomes an ISortApi with its id and its trimmed name used as
 * both name and title. An absent or empty info array still reports success with an empty list, and
 * the other events pass straight to the wrapped callback.
 */
package com.dralatro.ve.lifecycle.model;

import android.text.TextUtils;

import com.dralatro.maker.publik.model.ISortApi;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseApiViewModel;
import unnamed.br2;

public final class SortApiCallback implements BaseApiViewModel.ApiCallBack<String> {
    public final BaseApiViewModel.ApiCallBack<ArrayList<ISortApi>> callback;

    public SortApiCallback(BaseApiViewModel.ApiCallBack<ArrayList<ISortApi>> apiCallBack) {
        this.callback = apiCallBack;
    }

    @Override
    public void onSuccess(String data) {
        br2.f(data, "data");
        ArrayList arrayList = new ArrayList();
        try {
            // Invalid JSON throws here and is caught below, which calls onFailed.
            JSONObject jSONObject = new JSONObject(data);
            // getInt throws JSONException when ResponseCode is missing or not numeric, and that
            // ends in onFailed.
            if (jSONObject.getInt("ResponseCode") == 1) {
                JSONArray optJSONArray = jSONObject.optJSONArray("info");
                // optJSONArray gives null when info is missing or is not an array, so length falls
                // back to 0; the loop needs length > 0 because a do-while runs its body once
                // before it tests.
                int length = optJSONArray != null ? optJSONArray.length() : 0;
                if (optJSONArray != null && length > 0) {
                    int i = 0;
                    do {
                        JSONObject item = optJSONArray.getJSONObject(i);
                        ISortApi iSortApi = new ISortApi();
                        // getString makes id required, so one entry without it throws and the
                        // whole list fails, not just that entry.
                        String id = item.getString("id");
                        String emptyText = "";
                        iSortApi.setId(id);
                        String optString = item.optString("name", emptyText);
                        String defaultText = emptyText;
                        // A blank or absent name gives empty text, e.g. "  Love " becomes "Love"
                        // and "   " becomes "".
                        String name = !TextUtils.isEmpty(optString) ? optString.trim() : defaultText;
                        iSortApi.setName(name);
                        String title = !TextUtils.isEmpty(optString) ? optString.trim() : defaultText;
                        iSortApi.setTitle(title);
                        arrayList.add(iSortApi);
                        i++;
                    } while (i < length);
                }
                this.callback.onSuccess(arrayList);
                return;
            }
            this.callback.onFailed();
        } catch (JSONException e) {
            // A parse error is reported to the wrapped callback as a failure.
            this.callback.onFailed();
        }
    }

    @Override
    public void onStart() {
        this.callback.onStart();
    }

    @Override
    public void onFailed() {
        this.callback.onFailed();
    }

    @Override
    public void onFinish() {
        this.callback.onFinish();
    }

    // Passes a checked exception on to the caller unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged and the RuntimeException
        // return type is never produced.
        throw (T) thrown;
    }
}
