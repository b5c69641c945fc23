package com.dralatro.maker.publik.mvp.model;

import android.text.TextUtils;

import com.alvaza.AlvaZaHelper;
import com.core.models.customfilter.IAnimation;
import com.dralatro.maker.publik.model.AnimInfo;

import java.util.HashMap;

/** Registers downloaded animations with the engine and remembers their ids by file address. */
public class AnimationModel extends BaseModel {

    private static final HashMap<String, Integer> ids = new HashMap<>();

    public AnimationModel() {
    }

    /** The engine id of the animation with this address, or -1 when it is not registered. */
    public int getId(String internetFile) {
        Integer id = internetFile == null ? null : ids.get(internetFile);
        return id == null ? -1 : id;
    }

    /** Registers info's downloaded folder and sets its id; false when the engine refuses it. */
    public boolean registered(AnimInfo info) {
        if (info == null || TextUtils.isEmpty(info.getLocalPath())) {
            return false;
        }
        IAnimation animation = AlvaZaHelper.registerAnim(info.getLocalPath());
        if (animation == null) {
            return false;
        }
        info.setAnimId(animation.getId());
        info.setApplyScreen(animation.isApplyScreen());
        if (info.getInternetFile() != null) {
            ids.put(info.getInternetFile(), animation.getId());
        }
        return true;
    }
}
