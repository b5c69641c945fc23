/*
 * Turns quote responses into list items. download fetches a named file from the storage base path
 * through the app's API client and passes the result to a ProjectSaveFunction. parseItems parses
 * JSON into quotes, tags them, may interleave small ad items, and posts the list to cache2.
 * requestTag links the latest download to onCleared.
 */
package app.ads6;

import androidx.lifecycle.MutableLiveData;
import app.settings.AppSettings.MvpView;
import kotlin.Unit;
import app.common.UnitResult;
import com.loopj.android.http.RequestParams;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;

import util.ListUtils;
import app.quotes.Quote;
import app.quotes.QuoteResponse;
import items.AdItem;
import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatusLoader extends RemoteLoader {
    public final MutableLiveData cache2 = new MutableLiveData();
    public String requestTag = "q";
    /**
     * False by default, so parseItems adds no ad items until this is set.
     */
    public boolean extraItems;

    public StatusLoader(MvpView view) {
        super(App.Companion.getInstance(), view);
    }

    public final Unit parseItems(String response, String tag, boolean isRetry) {
        ArrayList arrayList = new ArrayList<>();
        // A null or empty response skips parsing and posts an empty list.
        if (response != null && response.length() != 0) {
            QuoteResponse quoteResponse = App.Companion.getInstance().getGson().fromJson(response, QuoteResponse.class);
            // On retry the parsed list is shuffled in place before items are built, so the quotes
            // come out in a new order.
            if (isRetry) {
                List<Quote> data = quoteResponse.getData();
                Collections.shuffle(data);
            }

            int index = 0;
            List<Quote> quotes = quoteResponse.getData();
            for (Object obj : quotes) {
                int i = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Quote quote = (Quote) obj;
                quote.setLanguage(tag);
                arrayList.add(new AdItem(AdItem.TYPE_QUOTE, 1, quote));
                // a secondary item follows positions 2, 6, 14, 22, ...
                if (extraItems) {
                    // The index counts quotes only, from zero; index 10 gives 12 % 8 = 4, so no ad
                    // follows it.
                    if (index == 2 || (index + 2) % 8 == 0) {
                        arrayList.add(new AdItem(AdItem.TYPE_NATIVE_AD_SMALL, 1));
                    }
                }
                index = i;
            }
        }

        // postValue lets this run on a background thread.
        cache2.postValue(arrayList);
        return UnitResult.OK;
    }

    public final void download(File file, String name, String tag, boolean isRetry) {
        // Remembered so onCleared can cancel this download by name; before any download it is
        // "q".
        requestTag = name;
        App app = App.Companion.getInstance();
        app.getApiClient().get2(
                app,
                ListUtils.joinPath(app.getStorage().getBasePath(), name),
                new RequestParams(),
                name,
                new ProjectSaveFunction(this, app, file, tag, isRetry)
        );
    }


    @Override
    public final void onCleared() {
        // Cancels the request that carries the last name passed to download.
        App.Companion.getInstance().getApiClient().cancel(requestTag);
    }
}
