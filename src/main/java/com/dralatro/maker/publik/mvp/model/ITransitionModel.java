package com.dralatro.maker.publik.mvp.model;

import com.dralatro.maker.publik.model.TransitionInfo;

/** The transitions panel's model. */
public interface ITransitionModel {

    /** Hears a transition's download finish or fail. */
    interface IDownCallBack {
        void downSuccessed(int index, TransitionInfo info);

        void downFailed(int index, int state);
    }
}
