/*
 * Given to VideoEditActivity.start when a project row is tapped outside select mode. When invoked
 * with a String, it opens ResultActivity for that String from the home activity, with the same
 * fixed launch arguments EditResultToResultCallback uses.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import unnamed.hu2;
import unnamed.il5;
import unnamed.l42;
import unnamed.ro2;

public final class VideoEditResultCallback extends hu2 implements l42 {
    public final HomeActivity activity;

    public VideoEditResultCallback(HomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        this.handleVideoEditResult((String) result);
        return il5.a;
    }

    public final void handleVideoEditResult(String editResult) {
        ro2.f(editResult, "editResult");
        ResultActivity.Companion companion = ResultActivity.companion;
        ResultActivity.Companion.launch$default(companion, this.activity, editResult, null, true, false, false, false, null, 244, null);
    }
}
