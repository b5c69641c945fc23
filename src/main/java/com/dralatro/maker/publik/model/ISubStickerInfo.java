package com.dralatro.maker.publik.model;

import com.core.models.caption.CaptionObject;

/** A caption or sticker laid over the video: the engine caption that draws it and its style. */
public interface ISubStickerInfo extends ITimeLine {

    CaptionObject getCaptionObject();

    int getStyleId();

    float getRotateAngle();

    /** The centre as fractions of the preview size: {x, y}. */
    void setCenterxy(float[] centerxy);

    void setInputText(String text);

    void setInputText(String textHor, String textVer);
}
