package com.dralatro.maker.publik.listener;

/**
 * Told once the thumbnails of a timeline have been prepared.
 */
public interface IThumbNailListener {
    void prepared();
}
