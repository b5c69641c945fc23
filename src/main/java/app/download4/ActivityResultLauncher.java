package app.download4;

import android.content.Intent;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

/**
 * The screens' activity launcher: starts an intent for a result and hands the result to the
 * callback given with that launch.
 */
public class ActivityResultLauncher {
    public ResultCallback callback;
    public final androidx.activity.result.ActivityResultLauncher<Intent> launcher;

    private ActivityResultLauncher(ActivityResultCaller resultCaller, ActivityResultContract<Intent, ?> resultContract, ResultCallback resultCallback) {
        this.callback = resultCallback;
        this.launcher = resultCaller.registerForActivityResult(resultContract, result -> {
            // The callback of the latest launch gets the result; without one it is dropped.
            ResultCallback current = this.callback;
            if (current != null) {
                current.accept2(result);
            }
        });
    }

    public static ActivityResultLauncher create(BaseActivity baseActivity) {
        ActivityResultContracts.StartActivityForResult activityContract = new ActivityResultContracts.StartActivityForResult();
        return new ActivityResultLauncher(baseActivity, activityContract, null);
    }

    public final void launch(Intent input, ResultCallback callback) {
        this.callback = callback;
        this.launcher.launch(input);
    }
}
