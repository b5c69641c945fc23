package com.dralatro.maker.publik.mvp.model;

import android.content.Context;

import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.utils.Utils;

/** The proportion panel's work on the scenes: refits them to a new frame. */
public class ProportionFragmentModel extends BaseModel {

    /** Fits each media of the scene, whole and centered, into a frame of the aspect ratio asp. */
    public void fixMediaShowRectF(Context context, Scene scene, float asp) {
        for (MediaObject media : scene.getAllMedia()) {
            Utils.fixMediaShowRectFByClip(media, asp);
        }
    }
}
