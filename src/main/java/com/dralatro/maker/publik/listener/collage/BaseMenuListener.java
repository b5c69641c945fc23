/*
 * Declares one no-argument callback per menu action; since none takes the media,
 * ICollageMenuListener extends it with pre to name the media before an action is called.
 */
package com.dralatro.maker.publik.listener.collage;

/** The actions of the collage item menu. */
public interface BaseMenuListener {
    void onAlpha();

    void onBeauty();

    void onCopy();

    void onCutout();

    void onEdit();

    void onFilter();

    void onFlipHorizontal();

    void onFlipVertical();

    void onMask();

    void onMixedMode();

    void onReplace();

    void onRotate();

    void onSpeed();

    void onSplit();

    void onToning();

    void onTrim();

    void onVolume();
}
