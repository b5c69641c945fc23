package app.home;

import kotlin.Unit;
import android.content.IntentSender;

import app.callback2.OneArgFunction;
import app.core2.ActionDispatcher;
import app.core2.ActionFactory;
import app.core2.ActionHolder;
import app.core2.ActionRequest;
import app.core2.UpdateState;
import app.launcher.ActionSpec;
import app.state.ValueHolder;

import com.dralatro.ui.screen.home.BaseUpdateCheckActivity;

/**
 * Shared by two update-state callbacks. Kind 0 handles an update already under way, and any other
 * kind handles a fresh availability check. Both return Unit.
 */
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
      UpdateState state = (UpdateState) value;
      switch (kind) {
         case 0:
            int flags = BaseUpdateCheckActivity.defaultFlags;
            // The snackbar check runs whatever the availability is. It also runs before the
            // dispatch that can throw.
            if (state.installStatus == 11) {
               activity.showUpdateDownloadedSnackbar();
            }

            try {
               if (state.availability == 3) {
                  ActionSpec launcher = activity.updateLauncher;
                  // With no launcher set, nothing is dispatched and the call just returns Unit.
                  if (launcher != null) {
                     ActionDispatcher dispatcher = activity.getBinding2();
                     ActionRequest request = ActionFactory.create(1).build();
                     ((ActionHolder) dispatcher).dispatch(state, launcher, request);
                  }
               }
            } catch (IntentSender.SendIntentException e) {
               // Only SendIntentException is caught here, and it does not call
               // onUpdateCheckFailed.
               e.printStackTrace();
            }

            return Unit.INSTANCE;
         default:
            flags = BaseUpdateCheckActivity.defaultFlags;
            // Any other availability value is skipped silently, with no failure callback.
            if (state.availability == 2) {
               try {
                  // use update type 0 when it is allowed, else fall back to type 1
                  if (state.intentFor(ActionFactory.create(0).build()) != null) {
                     updateType = 0;
                  } else if (state.intentFor(ActionFactory.create(1).build()) == null) {
                     // When neither type yields an intent, it returns without dispatching and
                     // without reporting a failure.
                     return Unit.INSTANCE;
                  }

                  // The holder is registered only for type 0, and before the dispatch.
                  if (updateType == 0) {
                     ActionDispatcher dispatcher = activity.getBinding2();
                     ValueHolder holder = (ValueHolder) activity.secondLazy.getValue();
                     ((ActionHolder) dispatcher).register(holder);
                  }

                  ActionSpec launcher = activity.updateLauncher;
                  if (launcher != null) {
                     ActionDispatcher dispatcher = activity.getBinding2();
                     ActionRequest request = ActionFactory.create(updateType).build();
                     ((ActionHolder) dispatcher).dispatch(state, launcher, request);
                  }
               } catch (Exception e) {
                  // Any exception here, including one from dispatch, is reported through
                  // onUpdateCheckFailed.
                  e.printStackTrace();
                  activity.onUpdateCheckFailed();
               }
            }

            return Unit.INSTANCE;
      }
   }
}
