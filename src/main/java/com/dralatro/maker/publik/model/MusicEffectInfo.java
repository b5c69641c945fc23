package com.dralatro.maker.publik.model;

/** A voice effect of the music effect panel: its name, the engine's filter type and its key. */
public class MusicEffectInfo {
    private final String name;
    private final int typeId;
    private final String key;

    public MusicEffectInfo(String name, int typeId, String key) {
        this.name = name;
        this.typeId = typeId;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    /** The ordinal of the engine's MusicFilterType. */
    public int getTypeId() {
        return typeId;
    }

    public String getKey() {
        return key;
    }
}
