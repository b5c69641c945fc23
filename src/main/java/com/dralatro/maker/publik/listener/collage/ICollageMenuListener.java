package com.dralatro.maker.publik.listener.collage;

import com.core.models.MediaObject;

/** The collage item menu's actions, each on the media that pre names first. */
public interface ICollageMenuListener extends BaseMenuListener {
    void pre(MediaObject mediaObject);
}
