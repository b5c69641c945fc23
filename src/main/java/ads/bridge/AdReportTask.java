/*
 * Runs one background report for a tagged entry. It reads a cached score keyed by the entry's
 * label, and while that score is at most 10000 it builds a two-field JSON payload from the request
 * and sends it through the entry's controller to a URL built from both labels. The completion
 * callback is then posted to the main thread. If the URL is empty or the JSON cannot be built, run
 * returns early and the callback never runs.
 */
package ads.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import keys.CacheKeys;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ListUtils;

public final class AdReportTask extends BaseTask {
    public final AdCallback onDone;
    public final AdRequest2 request;

    public final TagEntry context;

    public AdReportTask(TagEntry aContext, AdRequest2 request,
            AdCallback onDone) {
        this.context = aContext;
        this.request = request;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        TagEntry context = this.context;
        MainThread controller = context.source;

        String reportId = StringFog.decrypt("", "");
        StringBuilder sb = new StringBuilder();
        // The score key joins the entry label with a decoded report id.
        String joined = CacheKeys.builder(context.label,
                reportId, sb);

        PageStore cacheManager = controller.pageStore;
        int count = 0;
        // getClass() throws NullPointerException outside the try if pageStore is null, so a
        // missing store aborts the task instead of defaulting the count.
        cacheManager.getClass();
        // A failing score lookup is swallowed and leaves count at 0, so the report is still sent.
        try {
            count = cacheManager.cache.score(joined);
        } catch (Throwable ignored) {
        }

        // Nothing is reported once the cached score exceeds the limit; the callback still runs
        if (count <= 10000) {
            AdRequest2 params = this.request;
            String url = ListUtils.buildUrl(context.label,
                    params.label);
            if (TextUtils.isEmpty(url)) {
                String infoLabel = TagEntry.describe(context);
                String key = StringFog.decrypt("",
                        "");
                StringFog.decrypt("", "");
                NetLogger.logErrorDetailed(infoLabel, key, null, true);
                return;
            } else {
                String payload;
                try {
                    JSONObject obj = new JSONObject();
                    obj.put(StringFog.decrypt("", ""),
                            params.value);
                    obj.put(StringFog.decrypt("", ""),
                            params.label);
                    payload = obj.toString();
                } catch (JSONException e) {
                    return;
                }

                String infoLabel = TagEntry.describe(context);
                String key = StringFog.decrypt("",
                        "");
                StringFog.decrypt("", "");
                NetLogger.logDebugDetailed(infoLabel, key, payload, true);
                // The body sent is the same payload string that was logged just above.
                controller.send(url, payload);
            }
        }

        AdCallback onDone = this.onDone;
        if (onDone != null) {
            ThreadPoster.runOnMain(onDone);
        }
    }
}
