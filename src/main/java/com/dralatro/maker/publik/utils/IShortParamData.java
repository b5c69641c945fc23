package com.dralatro.maker.publik.utils;

import com.core.models.caption.CaptionLiteObject;
import com.dralatro.maker.publik.model.GraffitiInfo;

import java.util.ArrayList;

/** The parts of the edit parameters that the export lays over the video. */
public interface IShortParamData {
    ArrayList<GraffitiInfo> getGraffitiList();

    void setGraffitiList(ArrayList<GraffitiInfo> graffitiList);

    CaptionLiteObject getCoverCaption();
}
