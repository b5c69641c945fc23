/*
 * Fills an analytics event's parameter map from up to eight optional values fixed at construction.
 * When invoked with a ShareAnalytics.EventParams, each non-null value is put under its ParamKey
 * key, and null values add nothing.
 */
package analytics;

import common.UnitResult;
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource;


import app.callback2.OneArgFunction;

import java.util.Map;

public final class EventParamsFiller implements OneArgFunction {
    public final String itemId;
    public final FromSource source;
    public final String quality;
    public final String message;
    public final String text;
    public final Boolean hd;
    public final String type;
    public final Integer code;

    public EventParamsFiller(String itemId, FromSource source, String quality, String message, String text, Boolean hd, String type, Integer code) {
        this.itemId = itemId;
        this.source = source;
        this.quality = quality;
        this.message = message;
        this.text = text;
        this.hd = hd;
        this.type = type;
        this.code = code;
    }

    /**
     * The argument must be a ShareAnalytics.EventParams, or the cast throws ClassCastException. A
     * put overwrites any entry already under the same key, while a null field leaves an existing
     * entry as it was; for example, with only itemId and code set, exactly two keys are written.
     */
    @Override
    public final Object invoke(Object obj) {
        ShareAnalytics.EventParams EventParams = (ShareAnalytics.EventParams) obj;
        Map map = EventParams.params;
        String itemId = this.itemId;
        if (itemId != null) {
            map.put(ParamKey.ID.key, itemId);
        }
        FromSource source = this.source;
        if (source != null) {
            // The source is stored as its label, not as the object itself.
            map.put(ParamKey.FROM.key, source.getLabel());
        }
        String quality = this.quality;
        if (quality != null) {
            map.put(ParamKey.QUALITY.key, quality);
        }
        String message = this.message;
        if (message != null) {
            map.put(ParamKey.MESSAGE.key, message);
        }
        String text = this.text;
        if (text != null) {
            map.put(ParamKey.TEXT.key, text);
        }
        Boolean hd = this.hd;
        if (hd != null) {
            map.put(ParamKey.HD.key, hd);
        }
        String type = this.type;
        if (type != null) {
            map.put(ParamKey.TYPE.key, type);
        }
        Integer code = this.code;
        if (code != null) {
            map.put(ParamKey.CODE.key, code);
        }
        return UnitResult.INSTANCE;
    }
}
