/*
 * Controls a group visual built from other layers' visuals; it starts disabled, and its member
 * layers point back to it.
 */
package com.alvaza.recorder.modal;

import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.recorder.RecorderPreviewUtil;

import java.util.ArrayList;

public class GroupCtrl extends VisualLayerCtrl {

    public GroupCtrl(VisualM visual, RecorderPreviewUtil preview) {
        super(visual, preview);
        setEnabled(false);
    }

    /**
     * Visuals are added in argument order, and each layer's group is set to the new controller.
     */
    public static GroupCtrl createGroup(RecorderPreviewUtil preview, VisualLayerCtrl... layers) {
        ArrayList<VisualM> visuals = new ArrayList<VisualM>();
        for (int i = 0; i < layers.length; i++) {
            visuals.add(layers[i].getVisual());
        }
        GroupCtrl group = new GroupCtrl(new MGroup(visuals), preview);
        for (VisualLayerCtrl layer : layers) {
            layer.setGroup(group);
        }
        return group;
    }

    /**
     * Queues the dirty mark on the render thread and returns before it is applied.
     */
    public GroupCtrl applyChanges() {
        runOnRenderThread(new Runnable() {
            @Override
            public void run() {
                if (visual instanceof MGroup) {
                    ((MGroup) visual).setChildrenDirty(true);
                }
            }
        });
        return this;
    }
}
