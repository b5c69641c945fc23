/*
 * Given to SelectMediaActivity.start by HomeActivity's add button. When invoked with a String, it
 * opens ResultActivity for that String from the home activity through the companion's
 * default-argument launcher, with true and the other listed arguments fixed.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import unnamed.hu2;
import unnamed.il5;
import unnamed.l42;
import unnamed.ro2;

public final class EditResultToResultCallback extends hu2 implements l42 {
    public final HomeActivity activity;

    public EditResultToResultCallback(HomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object result) {
        this.handleEditResult((String)result);
        return il5.a;
    }

    public final void handleEditResult(String editResult) {
        ro2.f(editResult, "editResult");
        ResultActivity.Companion companion = ResultActivity.companion;
        ResultActivity.Companion.launch$default(companion, this.activity, editResult, null, true, false, false, false, null, 244, null);
    }
}
