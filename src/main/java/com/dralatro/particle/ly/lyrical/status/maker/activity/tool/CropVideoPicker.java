/*
 * Callback that the media picker invokes for the crop-video card. It places the picked MediaObject
 * in a fresh scene and opens CropVideoActivity with request code 123, which
 * ToolsActivity.onActivityResult turns into a result screen.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.tool;

import com.core.VirtualVideo;
import com.core.models.MediaObject;
import com.core.models.Scene;

import kotlin.jvm.functions.Function1;
import unnamed.LambdaBase;
import unnamed.ObjectChecks;
import kotlin.Unit;

public final class CropVideoPicker extends LambdaBase implements Function1 {

    public final ToolsActivity activity;

    public CropVideoPicker(ToolsActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onMediaSelected(MediaObject mediaObjects) {
        ObjectChecks.checkNotNullParameter(mediaObjects, "mediaObjects");
        Scene scene = VirtualVideo.createScene();
        scene.addMedia(mediaObjects);
        CropVideoActivity.Companion.start(activity, scene, 123);
    }

    @Override
    public Object invoke(Object obj) {
        onMediaSelected((MediaObject) obj);
        return Unit.INSTANCE;
    }
}
