/*
 * Forwards a finished thumbnail result together with the context captured at creation time. The
 * constructor stores the owner, filter info, file path, time, index and size, and onSuccess passes
 * all of them plus the result string to the static EffectsDataAdapter$1.runFinishedCallback.
 */
package com.dralatro.maker.publik.adapter;

import com.dralatro.maker.publik.model.EffectFilterInfo;

public final class EffectThumbCallback implements EffectsDataAdapter.IThumbCallBack {

    public final EffectsDataAdapter$1 owner;
    public final EffectFilterInfo filterInfo;
    public final String filePath;
    public final long time;
    public final int index;
    public final int width;
    public final int height;

    public EffectThumbCallback(EffectsDataAdapter$1 owner, EffectFilterInfo filterInfo, String filePath, long time, int index, int width, int height) {
        this.owner = owner;
        this.filterInfo = filterInfo;
        this.filePath = filePath;
        this.time = time;
        this.index = index;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onSuccess(String result) {
        // The argument order here differs from the field order: index, width and height come
        // first, then time, owner, filterInfo, filePath and result.
        EffectsDataAdapter$1.runFinishedCallback(this.index, this.width, this.height, this.time, this.owner, this.filterInfo, this.filePath, result);
    }
}
