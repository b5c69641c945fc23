/*
 * Builds a ColorAdapter from the panel's activity and color list. Both kinds produce the same kind
 * of adapter, and a new one is made on every call.
 */
package app.editor.toolbar;

import app.callback2.NoArgFunction;

import app.layers.ColorAdapter;

public final class SpanStateFactory implements NoArgFunction {
    public final int kind;
    /**
     * Panel that supplies the activity and colorList at the moment invoke runs.
     */
    public final TextStylePanel state;

    public SpanStateFactory(TextStylePanel textStylePanel, int i) {
        this.kind = i;
        this.state = textStylePanel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TextStylePanel textStylePanel = this.state;
                return new ColorAdapter(textStylePanel.activity, textStylePanel.colorList);
            default:
                TextStylePanel textStylePanel2 = this.state;
                return new ColorAdapter(textStylePanel2.activity, textStylePanel2.colorList);
        }
    }
}
