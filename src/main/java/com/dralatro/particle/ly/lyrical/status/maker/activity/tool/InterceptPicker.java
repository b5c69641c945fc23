/*
 * Callback that the media picker invokes for the trim-video card. It wraps the picked MediaObject
 * in a new scene and starts InterceptActivity with that scene under "intent_extra_scene". It uses
 * request code 123, so ToolsActivity.onActivityResult forwards the edited output.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.tool;

import android.content.Intent;

import com.core.VirtualVideo;
import com.core.models.MediaObject;
import com.core.models.Scene;

import kotlin.jvm.functions.Function1;
import unnamed.LambdaBase;
import unnamed.ObjectChecks;
import kotlin.Unit;

public final class InterceptPicker extends LambdaBase implements Function1 {

    public final ToolsActivity activity;

    public InterceptPicker(ToolsActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onMediaSelected(MediaObject mediaObjects) {
        ObjectChecks.checkNotNullParameter(mediaObjects, "mediaObjects");
        Scene scene = VirtualVideo.createScene();
        scene.addMedia(mediaObjects);
        Intent intent = new Intent(activity, InterceptActivity.class);
        intent.putExtra("intent_extra_scene", scene);
        activity.startActivityForResult(intent, 123);
    }

    @Override
    public Object invoke(Object obj) {
        onMediaSelected((MediaObject) obj);
        return Unit.INSTANCE;
    }
}
