/*
 * Nudges SizeFragment's size seek bar by one step as a no-argument callback: down for branch 0, up
 * for any other branch. It reads the current progress and writes back that value minus or plus
 * one. ProgressBar.setProgress clamps the value to the bar's range.
 */
package app.nudge;

import kotlin.Unit;
import android.widget.ProgressBar;

import app.callback2.FunctionProvider;
import app.ui.binding2.SizePanelBinding;

/**
 * Steps the size seek bar of {@link SizeFragment} down by one (branch 0)
 * or up by one (any other branch).
 */
public final class ProgressStepAction implements FunctionProvider.NoArgFunction {

    public final int branch;
    public final SizeFragment owner;

    public ProgressStepAction(SizeFragment owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }
    @Override
    public final Object invoke() {
        switch (branch) {
            case 0: {
                // When the fragment has no view, the step is skipped and Unit is still returned.
                if (owner.getView() != null) {
                    ProgressBar sizeSeekBar = ((SizePanelBinding) owner.getBinding()).sizeSeekBar;
                    // At progress 0, the value 0 - 1 = -1 is clamped back to 0.
                    sizeSeekBar.setProgress(sizeSeekBar.getProgress() - 1);
                }
                return Unit.INSTANCE;
            }
            default: {
                if (owner.getView() != null) {
                    ProgressBar sizeSeekBar = ((SizePanelBinding) owner.getBinding()).sizeSeekBar;
                    sizeSeekBar.setProgress(sizeSeekBar.getProgress() + 1);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
