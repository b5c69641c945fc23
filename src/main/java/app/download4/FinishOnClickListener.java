/*
 * Button listener for a dialog that closes the hosting activity when clicked; the kind given at
 * construction picks a branch, but every branch calls finish.
 */
package app.download4;

import android.app.Activity;
import android.content.DialogInterface;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseSimpleActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseSimpleActivity activity;

    public FinishOnClickListener(BaseSimpleActivity baseSimpleActivity, int i) {
        this.kind = i;
        this.activity = baseSimpleActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        // Kind 0 and any other value take the same path, and the pressed button index i is not
        // read.
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            default:
                activity.finish();
                return;
        }
    }
}
