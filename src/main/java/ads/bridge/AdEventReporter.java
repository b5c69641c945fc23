/*
 * Runs as a task that lets every registered hook enrich an ad unit's JSON payload and then hands
 * the result to the tracker's reporter. Each hook's non-null result is merged into the same
 * payload object, so later hooks see earlier merges. The extra and template-id entries are then
 * moved out of the payload into a separate object, and both go to the reporter with a new
 * AdController for the unit.
 */
package ads.bridge;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdEventReporter extends BaseTask {

    public final AdTracker tracker;
    public final String adUnitId;
    public final JSONObject payload;

    public AdEventReporter(AdTracker tracker, String adUnitId, JSONObject payload) {
        this.tracker = tracker;
        this.adUnitId = adUnitId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        AdTracker tracker = this.tracker;
        tracker.getClass();
        // Iterating a copy means hooks added or removed while this loop runs do not disturb the
        // iteration.
        HashSet hookCallbacksCopy = new HashSet<>(tracker.hooks);
        Iterator hooks = hookCallbacksCopy.iterator();
        String adUnitId = this.adUnitId;
        JSONObject payload = this.payload;
        while(true){
            if (!hooks.hasNext()) break;
            JsonHandler hook = (JsonHandler) hooks.next();
            JSONObject result = hook.handle(adUnitId, payload);
            // The payload passed in is modified in place, so the reporter receives the merged
            // data.
            if (result != null)
                JsonUtils.merge(payload, result, false);
        }

        JSONObject json = new JSONObject();
        try {
            // Each remove takes the entry out of the payload, so these two keys travel only in the
            // second object.
            json.put(ReportKeys.extraKey, payload.remove(ReportKeys.extraKey));
            json.put(ReportKeys.templateId, payload.remove(ReportKeys.templateId));
        } catch (JSONException ignored) {}
        tracker.reporter.report(adUnitId, payload, json, new AdController(tracker, adUnitId));
    }
}
