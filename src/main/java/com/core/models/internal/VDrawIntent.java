/*
 * Intent that carries a draw frame and frame time to the receiver registered for one object's
 * action; that receiver writes its answer into result.
 */
package com.core.models.internal;

import android.content.Intent;

import com.core.models.ExtraDrawFrame;
import com.alvaza.internal.editor.modal.M;

public class VDrawIntent extends Intent {

    private ExtraDrawFrame drawFrame;
    public long frameTime;
    public long result;

    /**
     * Prefix plus the object's id gives each object its own action string.
     */
    public static String actionFor(M obj) {
        return "extra_draw_" + obj.getId();
    }

    public VDrawIntent configure(M obj, ExtraDrawFrame drawFrame) {
        setAction(actionFor(obj));
        this.drawFrame = drawFrame;
        return this;
    }

    public ExtraDrawFrame getDrawFrame() {
        return drawFrame;
    }
}
