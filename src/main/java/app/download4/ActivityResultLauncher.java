package app.download4;

import android.content.Intent;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import app.vido.callbacks.ColorViewHelper;
import contract.ResultContract;
import contract.StartForResultContract;
import result.ResultCaller;
import result.ResultLauncher;

public class ActivityResultLauncher {
    public ResultCallback callback;
    public final ResultLauncher launcher;

    /**
     * Registers the launcher once, at construction. Results come back through the dispatcher,
     * which is given this instance.
     */
    private ActivityResultLauncher(ResultCaller resultCaller, ResultContract resultContract, ResultCallback resultCallback) {
        this.callback = resultCallback;
        this.launcher = resultCaller.registerForActivityResult(resultContract, new ColorViewHelper.CallbackDispatcher(this, 26));
    }

    /**
     * Starts with a null callback, so launch must supply one before any result arrives.
     */
    public static ActivityResultLauncher create(BaseActivity baseActivity) {
        StartForResultContract activityContract = new StartForResultContract();
        return new ActivityResultLauncher(baseActivity, activityContract, null);
    }

    /**
     * There is a single callback slot. Each launch replaces it, so overlapping launches all report
     * to the latest callback.
     */
    public final void launch(Intent input, ResultCallback callback) {
        this.callback = callback;
        this.launcher.launch(input);
    }
}
