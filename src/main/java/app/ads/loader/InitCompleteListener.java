/*
 * Ad SDK initialization listener whose behaviour is chosen by an integer type given at
 * construction; neither branch uses the reported status.
 */
package app.ads.loader;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dralatro.ui.base.activity.GDPRBaseActivity;

public final class InitCompleteListener implements OnInitializationCompleteListener {
    public final int listenerType;

    public InitCompleteListener(int i) {
        this.listenerType = i;
    }

    private final void logStatus(InitializationStatus initializationStatus) {
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Type 0 returns at once; any other type reads a request code from GDPRBaseActivity and
        // returns.
        switch (this.listenerType) {
            case 0:
                return;
            default:
                int requestCode = GDPRBaseActivity.REQUEST_CODE2;
                return;
        }
    }
}
