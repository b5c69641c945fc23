package com.dralatro.maker.publik.listener;

import androidx.fragment.app.Fragment;

/** Opens and closes the collage (picture-in-picture) panel over the preview. */
public interface ICollageListener {

    /** Told once the collage panel has left. */
    interface CallBack {
        void onAnimationComplete();
    }

    /** Shows the panel in the container with the given id. */
    void onCollage(int containerId, Fragment fragment);

    /** Takes the panel away, then tells the callback. */
    void onCollageExit(CallBack callBack);
}
