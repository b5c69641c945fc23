package com.dralatro.maker.publik.listener;

import com.dralatro.maker.publik.model.EffectFilterInfo;

/** The editor's side of the freeze-frame panel. */
public interface IFreezeHandler {

    /** The panel was left without keeping its changes. */
    void onFreezeEffectBackToMain();

    /** The panel's changes were kept. */
    void onFreezeEffectSure();

    /** Rebuilds the video without the freeze frames and seeks to progress (ms). */
    void resetFreeze(int progress);

    /** Rebuilds the video with the freeze effect and seeks to progress (ms). */
    void updateFreezeEffects(int progress, EffectFilterInfo effectFilterInfo);
}
