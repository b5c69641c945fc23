/*
 * Effect panels push the edited EffectInfo list through updateEffects or updateEffectsReload, then
 * finish with onEffectSure or onEffectBackToMain; the three getters hand them the editor's current
 * effects, reverse media and video.
 */
package com.dralatro.maker.publik.listener;

import com.core.VirtualVideo;
import com.core.models.EffectInfo;
import com.core.models.MediaObject;

import java.util.ArrayList;

/** The editor as the effect panels drive it. */
public interface IEffectHandler {
    void updateEffects(ArrayList<EffectInfo> effectInfos);

    void updateEffectsReload(ArrayList<EffectInfo> effectInfos, int position);

    void onEffectSure(ArrayList<EffectInfo> effectInfos);

    void onEffectBackToMain();

    ArrayList<EffectInfo> getEffectInfos();

    MediaObject getReverseMediaObjcet();

    VirtualVideo getSnapVideo();
}
