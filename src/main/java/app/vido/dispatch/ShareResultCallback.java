package app.vido.dispatch;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import app.callback2.FourArgFunction;
import app.download4.ResultCallback;

/**
 * Hands the share screen's result to a four-argument callback as its flags: go to home ("gth"),
 * re-edit ("re"), re-create ("rc") and edit in the video editor ("eive").
 */
public final class ShareResultCallback implements ResultCallback {
    public final FourArgFunction callback;

    public ShareResultCallback(FourArgFunction callback) {
        this.callback = callback;
    }

    @Override
    public void accept2(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        Intent data = activityResult.getData();
        // Only a RESULT_OK with data carries the flags; any other result is dropped.
        if (activityResult.getResultCode() == Activity.RESULT_OK && data != null) {
            this.callback.apply(data.getBooleanExtra("gth", false), data.getBooleanExtra("re", false),
                    data.getBooleanExtra("rc", false), data.getBooleanExtra("eive", false));
        }
    }
}
