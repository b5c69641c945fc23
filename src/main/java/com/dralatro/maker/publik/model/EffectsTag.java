package com.dralatro.maker.publik.model;

import java.io.Serializable;
import java.util.Map;

/**
 * The tag an effect laid on the video carries: where the effect came from, its name and type,
 * and the id of its rectangle on the panel's timeline.
 */
public class EffectsTag implements Serializable {
    private final String url;
    private final String name;
    private final String effectType;
    private final int nId;

    public EffectsTag(String url, String name, String effectType, int nId) {
        this.url = url;
        this.name = name;
        this.effectType = effectType;
        this.nId = nId;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getEffectType() {
        return effectType;
    }

    public int getNId() {
        return nId;
    }

    /** The effect's place on the panel's timeline: the id of its rectangle. */
    public int getIndex() {
        return nId;
    }

    /** The address held by a tag read back from a draft: the tag itself (a parcel), or a plain map (Gson). */
    public static String getUrl(Object tag) {
        Object url = tag instanceof EffectsTag ? ((EffectsTag) tag).url : tag instanceof Map ? ((Map) tag).get("url") : null;
        return url == null ? null : url.toString();
    }
}
