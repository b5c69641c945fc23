/*
 * Callback that receives the AppUpdateInfo from a Play Core update check, with kind choosing one
 * of two handlers on the activity. Kind 0 resumes pending work: it shows the downloaded snackbar
 * on install status 11 and restarts a type 1 flow when availability is 3. Any other kind starts a
 * new update when availability is 2, preferring type 0 and registering the activity's
 * install-state listener for it, else falling back to type 1. Either way a flow starts only when
 * the activity's update launcher is non-null.
 */
package app.home;

import kotlin.Unit;
import app.base.UnitValue;

import app.callback2.OneArgFunction;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import com.dralatro.ui.screen.home.BaseUpdateCheckActivity;

public final class UpdateCheckLambda implements OneArgFunction {
   public final int kind;
   public final BaseUpdateCheckActivity activity;

   public UpdateCheckLambda(BaseUpdateCheckActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      int updateType = 1;
      BaseUpdateCheckActivity activity = this.activity;
      AppUpdateInfo state = (AppUpdateInfo) value;
      switch (kind) {
         case 0:
            int flags = BaseUpdateCheckActivity.defaultFlags;
            // Status 11 is Play Core's downloaded install status, and the snackbar is shown
            // whatever the availability check below finds.
            if (state.installStatus() == 11) {
               activity.showUpdateDownloadedSnackbar();
            }

            try {
               // Availability 3 means a developer-triggered update is already in progress, so its
               // flow is restarted with the immediate type 1.
               if (state.updateAvailability() == 3) {
                  ActivityResultLauncher<IntentSenderRequest> launcher = activity.getUpdateLauncher();
                  if (launcher != null) {
                     AppUpdateManager dispatcher = activity.getBinding2();
                     AppUpdateOptions request = AppUpdateOptions.newBuilder(1).build();
                     dispatcher.startUpdateFlowForResult(state, launcher, request);
                  }
               }
            } catch (RuntimeException e) {
               // A failure to start the flow is only printed; it does not call
               // onUpdateCheckFailed.
               e.printStackTrace();
            }

            return UnitValue.INSTANCE;
         default:
            flags = BaseUpdateCheckActivity.defaultFlags;
            // Only availability 2, an available update, starts a new flow, and other values return
            // unit without action.
            if (state.updateAvailability() == 2) {
               try {
                  // use update type 0 when it is allowed, else fall back to type 1
                  if (state.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(0).build())) {
                     // Example: if both types are allowed, type 0 wins; if only type 1 is allowed,
                     // updateType stays 1; if neither is allowed, the method returns before any
                     // listener or flow.
                     updateType = 0;
                  } else if (!state.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(1).build())) {
                     return UnitValue.INSTANCE;
                  }

                  if (updateType == 0) {
                     AppUpdateManager dispatcher = activity.getBinding2();
                     // Only type 0 gets the install-state listener from the activity's lazy
                     // holder, and it is registered before the flow starts so state changes reach
                     // the activity.
                     InstallStateUpdatedListener holder = (InstallStateUpdatedListener) activity.getSecondLazy().getValue();
                     dispatcher.registerListener(holder);
                  }

                  ActivityResultLauncher<IntentSenderRequest> launcher = activity.getUpdateLauncher();
                  if (launcher != null) {
                     AppUpdateManager dispatcher = activity.getBinding2();
                     AppUpdateOptions request = AppUpdateOptions.newBuilder(updateType).build();
                     dispatcher.startUpdateFlowForResult(state, launcher, request);
                  }
               } catch (Exception e) {
                  // Unlike the kind 0 branch, a failure here also notifies the activity through
                  // onUpdateCheckFailed.
                  e.printStackTrace();
                  activity.onUpdateCheckFailed();
               }
            }

            return UnitValue.INSTANCE;
      }
   }
}
