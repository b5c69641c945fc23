/*
 * Declares the edit-wide values that the panels read and write through
 * IParamHandler.getParamData(). setMVId stores the MV id and its aspect together, and getMVId and
 * getMVAsp return them. setDuration has no matching getter in this interface.
 */
package com.dralatro.maker.publik.utils;

import com.dralatro.maker.publik.model.CollageInfo;
import com.dralatro.maker.publik.model.GraffitiInfo;

import java.util.ArrayList;

/** The edit-wide parameters the panels change: volumes, MV, watermark, graffiti, music pitch. */
public interface IParamData {
    int getFactor();

    void setFactor(int factor);

    ArrayList<GraffitiInfo> getGraffitiList();

    void setGraffitiList(ArrayList<GraffitiInfo> graffitiList);

    CollageInfo getWatermark();

    void setWatermark(CollageInfo watermark);

    int getMVId();

    float getMVAsp();

    void setMVId(int mvId, float asp);

    void setDuration(int duration);

    float getProportionAsp();

    void setProportionAsp(float proportionAsp);

    float getMusicPitch();

    void setMusicPitch(float musicPitch);

    int getSoundEffectId();

    void setSoundEffectId(int soundEffectId);
}
