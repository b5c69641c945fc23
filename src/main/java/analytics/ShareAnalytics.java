/*
 * Logs share-related analytics events through Firebase Analytics. Each logging path fills an
 * EventParams map, either directly or through EventParamsFiller inside trackEvent$default. That
 * map is handed to logEvent, which copies the supported value types into a Bundle and sends it
 * under the event's name. The FirebaseAnalytics instance is created lazily and shared by every
 * call, so nothing is built until the first event is logged.
 */
package analytics;

import kotlin.Lazy;
import kotlin.Unit;
import android.os.Bundle;

import app.util.CollectionUtils.HttpRequestUtil;
import app.util.CollectionUtils.MapUtil;

import CommonValues.LazyFactory;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource;
import com.dralatro.ui.screen.share.ShareActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.dispatch6.SdkServiceSupplier;
import app.dispatch6.MapEntryFormatter;

public final class ShareAnalytics {
    public static final ShareAnalytics INSTANCE = new ShareAnalytics();
    /**
     * Created on first getValue() from the supplier, then reused; logEvent casts the result to
     * FirebaseAnalytics, so the supplier must yield that type.
     */
    public static final Lazy analyticsLazy = LazyFactory.lazy(new SdkServiceSupplier(14));

    /**
     * Holds the parameters for one event in insertion order; the event is only null-checked by the
     * constructor and is not stored.
     */
    public static final class EventParams {
        public final LinkedHashMap params;

        public EventParams(AnalyticsEvent eventName) {
            // getClass() throws NullPointerException on a null event before any map is created.
            eventName.getClass();
            this.params = new LinkedHashMap<>();
        }

        public final void putApp(String app) {
            app.getClass();
            String key = ParamKey.APP.key;
            this.params.put(key, app);
        }
    }

    /**
     * These holder classes expose only their shared INSTANCE and carry no state.
     */
    public static final class Singleton1 {
        public static final Singleton1 INSTANCE = new Singleton1();

        private Singleton1() {
        }
    }

    public static final class Singleton2 {
        public static final Singleton2 INSTANCE = new Singleton2();

        private Singleton2() {
        }
    }

    public static final class Singleton3 {
        public static final Singleton3 INSTANCE = new Singleton3();

        private Singleton3() {
        }
    }

    public static final class Singleton4 {
        public static final Singleton4 INSTANCE = new Singleton4();

        private Singleton4() {
        }
    }

    public static final class ParamKeys {
        public static final ParamKeys INSTANCE = new ParamKeys();

        private ParamKeys() {
        }
    }

    public static final class QuoteShare {
        public static final QuoteShare INSTANCE = new QuoteShare();

        private QuoteShare() {
        }

        public static void log(String from) {
            // Mask 382 sets bits 2, 4, 8, 16, 32, 64 and 256 but not 128, so every argument except
            // type becomes null and the from value is sent as the type parameter.
            ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.QUOTE_SHARE, null, null, null, null, null, null, from, null, 382);
        }
    }

    public static final class WatermarkRemove {
        public static final WatermarkRemove INSTANCE = new WatermarkRemove();

        private WatermarkRemove() {
        }

        public static void log(String screen) {
            ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.WATERMARK_REMOVE, null, null, null, null, null, null, screen, null, 382);
        }
    }

    private ShareAnalytics() {
    }

    /**
     * Only String, Integer, Boolean, Long and Double values reach the Bundle; null and any other
     * type are skipped without error, so such keys never appear in the logged event.
     */
    public static void logEvent(AnalyticsEvent event, Map params) {
        Bundle bundle = new Bundle();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            }
        }
        ((FirebaseAnalytics) analyticsLazy.getValue()).logEvent(event.getEventName(), bundle);
        // An empty map skips the join but the event is still logged above with an empty Bundle.
        if (!params.isEmpty()) {
            // Builds a printable line of the params; the result is not used
            HttpRequestUtil.joinToString$default(params.entrySet(), ", ", null, null, new MapEntryFormatter(14), 30);
        }
    }

    // Each set bit of mask makes the matching argument fall back to null
    public static void trackEvent$default(ShareAnalytics shareAnalytics, AnalyticsEvent analyticsEvent, String id, FromSource from, String title, String subtitle, String fromScreen, Boolean isExported, String type, Integer count, int mask) {
        String idArg = (mask & 2) != 0 ? null : id;
        FromSource fromArg = (mask & 4) != 0 ? null : from;
        String titleArg = (mask & 8) != 0 ? null : title;
        String subtitleArg = (mask & 16) != 0 ? null : subtitle;
        String fromScreenArg = (mask & 32) != 0 ? null : fromScreen;
        Boolean isExportedArg = (mask & 64) != 0 ? null : isExported;
        String typeArg = (mask & 128) != 0 ? null : type;
        Integer countArg = (mask & 256) != 0 ? null : count;
        // Null-checks the receiver even though the method is static and uses it no further.
        shareAnalytics.getClass();
        // EventParamsFiller takes fromScreen before title and subtitle, unlike this method's
        // parameter order, so keep the two lists aligned when adding arguments.
        EventParamsFiller paramsFiller = new EventParamsFiller(idArg, fromArg, fromScreenArg, titleArg, subtitleArg, isExportedArg, typeArg, countArg);
        analyticsEvent.getClass();
        EventParams eventParams = new EventParams(analyticsEvent);
        // The filler writes its non-null arguments into eventParams.params before the map is
        // copied and logged.
        paramsFiller.invoke(eventParams);
        logEvent(analyticsEvent, MapUtil.toMap(eventParams.params));
    }

    /** trackEvent with only the id given (the Kotlin callers' form). */
    public static void trackEvent(AnalyticsEvent analyticsEvent, String id) {
        // 508 sets bits 4 through 256 but leaves bit 2 clear, so only id survives; for example,
        // trackEvent(e, "x") sends just the id parameter.
        trackEvent$default(INSTANCE, analyticsEvent, id, null, null, null, null, null, null, null, 508);
    }

    /**
     * Builds the map with the app value first and the id second, then logs it; all three arguments
     * are null-checked, so a null throws before anything is logged.
     */
    public static void logWithId(AnalyticsEvent event, String app, String id) {
        event.getClass();
        app.getClass();
        id.getClass();
        EventParams eventParams = new EventParams(event);
        eventParams.putApp(app);
        String key = ParamKey.ID.key;
        Map params = eventParams.params;
        params.put(key, id);
        Unit unit = Unit.INSTANCE;
        logEvent(event, MapUtil.toMap(params));
    }

    /**
     * Always logs ALL_MEDIA_SHARE. The type value is not null-checked, so a null type is stored in
     * the map and then dropped by logEvent.
     */
    public static void logWithType(String app, String type) {
        app.getClass();
        AnalyticsEvent analyticsEvent = AnalyticsEvent.ALL_MEDIA_SHARE;
        analyticsEvent.getClass();
        EventParams eventParams = new EventParams(analyticsEvent);
        eventParams.putApp(app);
        String key = ParamKey.TYPE.key;
        Map params = eventParams.params;
        params.put(key, type);
        Unit unit = Unit.INSTANCE;
        logEvent(analyticsEvent, MapUtil.toMap(params));
    }

    public static void logExportedShare(ShareActivity.Companion.ShareFrom from, String app, String id) {
        from.getClass();
        app.getClass();
        id.getClass();
        // Maps each share source to its exported or saved share event, each logged with the same
        // app and id.
        switch (from) {
            case VIDEO_TEMPLATE:
                logWithId(AnalyticsEvent.VIDEO_TEMPLATE_EXPORTED_SHARE, app, id);
                return;
            case PHOTO_TEMPLATE:
                logWithId(AnalyticsEvent.PHOTO_TEMPLATE_EXPORTED_SHARE, app, id);
                return;
            case VIDEO_SHAVED:
                logWithId(AnalyticsEvent.SAVED_VIDEO_SHARE, app, id);
                return;
            case PHOTO_SAVED:
                logWithId(AnalyticsEvent.SAVED_PHOTO_SHARE, app, id);
                return;
            // A VIDEO_EDITOR share logs no event.
            case VIDEO_EDITOR:
                break;
            case TOOLS:
                logWithId(AnalyticsEvent.TOOLS_EXPORTED_SHARE, app, id);
                break;
            // Any other source goes to ErrorHandler instead of logging.
            default:
                ErrorHandler.handle(new app.common.CommonValues.UnmatchedBranchException());
                return;
        }
    }
}
