/*
 * Holds an index and a kind. It hands the index to a receiver, produces window insets through a
 * UCrop helper, and also serves as an SDK-version provider. The constructor that takes the
 * database and services fixes kind at 2, so invoke updates a RenderProcess. The two-int
 * constructor lets a caller choose kind 0 to notify a PlayerListener instead.
 */
package app.player2;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;

public final class TypedCallback implements app.editor.handler.ListenerAction,
                                     exportTask.InsetsListener,
                                     Preconditions2.SdkVersionProvider {

    public final int index;
    public final int kind;

    public TypedCallback(
            processing.Database db,
            int index,
            service.TaskService requestService,
            service.TaskService backoffScheduler) {
        this.kind = 2;
        this.index = index;
    }

    // kind 0 notifies a PlayerListener; any other kind updates a RenderProcess
    @Override
    public void invoke(Object receiver) {
        switch (kind) {
            case 0:
                ((PlayerListener) receiver).onIndexChanged(index);
                return;
            default:
                // The receiver must actually be a RenderProcess, or these casts throw
                // ClassCastException.
                processing.RenderProcess renderProcess =
                        (processing.RenderProcess) ((processing.Task) receiver);
                // Once set, sawIndexOne stays true, because nothing here clears it.
                if (index == 1) renderProcess.sawIndexOne = true;
                renderProcess.index = index;
                return;
        }
    }

    @Override
    public exportTask.Insets onApply(View view, exportTask.Insets insets) {
        return UCropActivity.bblketvbcfnyjjcksuyjnlopagqvldyb(index, view, insets);
    }

    public TypedCallback(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }
}
