package com.dralatro.maker.publik.fragment.helper;

import com.dralatro.maker.publik.model.SoundInfo;

/**
 * Passes an integer factor to the implementer: the video's own volume, or a sound's volume while
 * its slider moves (heard at once; the sound keeps it only when its panel's tick sets mixFactor).
 */
public interface IFactorCallBack {
    void setMediaFactor(int factor);

    void onSoundFactorChanged(SoundInfo soundInfo, int factor);
}
