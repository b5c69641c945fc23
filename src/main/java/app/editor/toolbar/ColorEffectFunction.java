/*
 * Applies a color picked in the style panel to the editor text. It takes the color as an Integer
 * and passes it, with either the font-color or the background-color effect, to the panel's
 * listener through EditorState.applyEffect. The listener is read again on every call, so if the
 * panel's listener changes later, the new one is used.
 */
package app.editor.toolbar;

import kotlin.Unit;
import com.onegravity.rteditor.effects.BackgroundColorEffect;
import com.onegravity.rteditor.effects.Effects;
import com.onegravity.rteditor.effects.ForegroundColorEffect;

import app.callback2.OneArgFunction;


import app.spans.EditorState;
import app.spans.LayoutMarker;

public final class ColorEffectFunction implements OneArgFunction {
    /**
     * Chooses the effect: 0 means font color, and any other value means background color.
     */
    public final int kind;
    /**
     * Panel whose listener field receives the effect.
     */
    public final TextStylePanel owner;

    public ColorEffectFunction(TextStylePanel textStylePanel, int i) {
        this.kind = i;
        this.owner = textStylePanel;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer integer = (Integer) obj;
        switch (this.kind) {
            case 0:
                TextStylePanel textStylePanel = this.owner;
                LayoutMarker layoutMarker = textStylePanel.listener;
                // With no listener the color is dropped, and the call still returns Unit. A
                // listener that is not an EditorState fails the cast.
                if (layoutMarker != null) {
                    ForegroundColorEffect foregroundColorEffect = Effects.FONTCOLOR;
                    ((EditorState) layoutMarker).applyEffect(foregroundColorEffect, integer);
                }
                return Unit.INSTANCE;
            // Every kind other than 0 ends up here, so both 1 and 5 set the background color.
            default:
                TextStylePanel textStylePanel2 = this.owner;
                LayoutMarker layoutMarker2 = textStylePanel2.listener;
                if (layoutMarker2 != null) {
                    BackgroundColorEffect backgroundColorEffect = Effects.BGCOLOR;
                    ((EditorState) layoutMarker2).applyEffect(backgroundColorEffect, integer);
                }
                return Unit.INSTANCE;
        }
    }
}
