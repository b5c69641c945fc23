package com.dralatro.maker.publik.mvp.model;

import android.content.res.Resources;

import com.core.models.EffectInfo;
import com.core.models.EffectType;
import com.dralatro.maker.publik.model.EffectsTag;
import com.dralatro.maker.publik.model.FilterEffectItem;
import com.dralatro.maker.publik.model.TimeEffectItem;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.List;

/** The effects panel's model: turns the panel's items into the engine's effects. */
public class EffectFragmentModel extends BaseModel {

    /** The name of the time effects' category. */
    public String EFFECT_TIME;

    public EffectFragmentModel() {
    }

    public void init(Resources resources) {
        EFFECT_TIME = resources.getString(R.string.effcet_time);
    }

    /** The engine's effects for the filter items, with the time effect first when one is set. */
    public ArrayList<EffectInfo> reloadEffect(List<FilterEffectItem> items, TimeEffectItem timeEffect) {
        ArrayList<EffectInfo> list = new ArrayList<>();
        if (timeEffect != null && timeEffect.getType() != EffectType.NONE) {
            EffectInfo info = new EffectInfo();
            info.setEffectType(timeEffect.getType());
            info.setTimelineRange(timeEffect.getStartTime(), timeEffect.getEndTime());
            list.add(info);
        }
        if (items != null) {
            for (FilterEffectItem item : items) {
                EffectInfo info = new EffectInfo(item.getFilterId());
                if (item.getType() != null) {
                    info.setEffectType(item.getType());
                }
                info.setTimelineRange(item.getStartTime(), item.getEndTime());
                info.setTag(new EffectsTag(item.getUrl(), item.getName(), item.getEffectType(), item.getNId()));
                list.add(info);
            }
        }
        return list;
    }

    /** Index of the item whose timeline rectangle has this id, or -1. */
    public int getIndex(List<FilterEffectItem> items, int nId) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getNId() == nId) {
                    return i;
                }
            }
        }
        return -1;
    }
}
