/*
 * Returns one of three editor objects, chosen by the index fixed at construction. Index 1 gives
 * the bottom sheet behavior for the editor binding's bottom sheet, and index 2 gives a new text
 * selection state tied to the activity and that binding. Each call casts the activity's current
 * binding, so the binding must be set before invoke runs.
 */
package app.poster.editor;

import kotlin.Unit;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import app.common.CommonValues;
import app.callback2.FunctionProvider;
import app.ui.binding.PosterEditBinding;

public final class EditorDependencyProvider implements FunctionProvider.NoArgFunction {
    public final PosterEditorActivity activity;
    public final int providerIndex;

    public EditorDependencyProvider(PosterEditorActivity activity, int providerIndex) {
        this.providerIndex = providerIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (providerIndex) {
            case 1: {
                return BottomSheetBehavior.from(((PosterEditBinding) activity.getBinding()).standardBottomSheet);
            }

            case 2: {
                // A new state object is built on every call, so a caller that needs one shared
                // instance must keep the returned object.
                return new TextSelectionState(activity, (PosterEditBinding) activity.getBinding());
            }
            // Every index other than 1 and 2 starts the loading animation and returns the unit
            // result.
            default: {
                ((PosterEditBinding) activity.getBinding()).loadingAnimation.playAnimation();
                return Unit.INSTANCE;
            }
        }
    }
}
