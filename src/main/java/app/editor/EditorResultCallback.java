package app.editor;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import app.callback2.NoArgFunction;
import app.callback2.OneArgFunction;
import app.download4.ResultCallback;

/**
 * The video editor's result as the screen that opened it hears it: a saved video's path (under
 * "edit_result") goes to back; an editor left without one runs cancelled.
 */
public final class EditorResultCallback implements ResultCallback {
    public final OneArgFunction back;
    public final NoArgFunction cancelled;

    public EditorResultCallback(OneArgFunction back, NoArgFunction cancelled) {
        this.back = back;
        this.cancelled = cancelled;
    }

    @Override
    public void accept2(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        Intent data = result.getData();
        String path = data != null ? data.getStringExtra("edit_result") : null;
        // -1 is Activity.RESULT_OK.
        if (result.getResultCode() == -1 && path != null) {
            if (back != null) {
                back.invoke(path);
            }
        } else if (cancelled != null) {
            cancelled.invoke();
        }
    }
}
