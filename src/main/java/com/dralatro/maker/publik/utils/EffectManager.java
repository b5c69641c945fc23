package com.dralatro.maker.publik.utils;

import android.content.Context;
import android.text.TextUtils;

import com.core.models.EffectInfo;
import com.core.models.MediaObject;
import com.core.models.customfilter.IEffect;
import com.alvaza.AlvaZaHelper;
import com.dralatro.maker.publik.database.EffectData;
import com.dralatro.maker.publik.model.EffectFilterInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The effects registered with the engine in this run: the engine id of each effect file, and the
 * effect behind each id.
 */
public class EffectManager {

    private static EffectManager instance;

    private final HashMap<String, Integer> idsByFile = new HashMap<>();
    private final HashMap<Integer, EffectFilterInfo> infosById = new HashMap<>();

    private EffectManager() {
    }

    /**
     * Gives the media back the effects it had before a trim: those that still start within its new
     * length, each cut at the new end. Effect times count from the media's start.
     */
    public static void fixEffect(MediaObject media, List<?> effects) {
        if (effects == null || effects.isEmpty()) {
            media.setEffectInfos(null);
            return;
        }
        float duration = media.getDuration();
        ArrayList<EffectInfo> kept = new ArrayList<>();
        for (Object item : effects) {
            EffectInfo info = (EffectInfo) item;
            if (info.getStartTime() < duration) {
                info.setTimelineRange(info.getStartTime(), Math.min(info.getEndTime(), duration));
                kept.add(info);
            }
        }
        media.setEffectInfos(kept);
    }

    public static synchronized EffectManager getInstance() {
        if (instance == null) {
            instance = new EffectManager();
        }
        return instance;
    }

    /**
     * Registers the downloaded effect in info's folder with the engine and fills in its id, colour
     * and length. False when it has no folder or the engine refuses it.
     */
    public boolean init(Context context, EffectFilterInfo info) {
        if (info == null || TextUtils.isEmpty(info.getLocalPath())) {
            return false;
        }
        IEffect effect = AlvaZaHelper.registerEffect(info.getLocalPath());
        if (effect == null || effect.getId() == 0) {
            return false;
        }
        info.setCoreFilterId(effect.getId());
        info.setColor(effect.getColor());
        if (effect.getDuration() > 0) {
            info.setDuration(effect.getDuration());
        }
        addEffectFilter(info);
        return true;
    }

    public void add(String file, int id) {
        if (file != null) {
            idsByFile.put(file, id);
        }
    }

    /** The engine id of this effect file, or 0 when it is not registered. */
    public int getRegistered(String file) {
        Integer id = file == null ? null : idsByFile.get(file);
        return id == null ? 0 : id;
    }

    /**
     * The engine id of the effect known by this address, registered from its stored download when
     * this run has not registered it yet (a draft reopened after a restart), or 0.
     */
    public int getFilterId(String url) {
        EffectFilterInfo stored = getRegistered(url) == 0 ? EffectData.getInstance().quweryOne(url) : null;
        if (stored != null && init(null, stored)) {
            add(url, stored.getCoreFilterId());
        }
        return getRegistered(url);
    }

    public void addEffectFilter(EffectFilterInfo info) {
        infosById.put(info.getCoreFilterId(), info);
    }

    public EffectFilterInfo getRegisterFilterInfo(int id) {
        return infosById.get(id);
    }
}
