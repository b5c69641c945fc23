package com.alvaza.recorder.modal;

import com.core.models.MediaObject;
import com.core.models.internal.AEFragmentEntry;
import com.core.models.internal.LayerInfoImpl;

/**
 * Stand-in for the camera-recorder SDK's camera media: the live camera picture as a media of an AE
 * template. Only the recorder makes one, and the recorder is a stand-in that records nothing, so
 * no camera media exists at run time; attaching it to a template layer does nothing.
 */
public class CameraMedia extends MediaObject {

    public CameraMedia() {
        super();
    }

    public synchronized void attach(AEFragmentEntry fragment, LayerInfoImpl layer) {
    }
}
