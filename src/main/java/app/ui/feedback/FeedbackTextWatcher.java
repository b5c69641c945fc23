/*
 * Watches a text field and asks the feedback activity to re-check its send button on each edit.
 */
package app.ui.feedback;

import android.text.Editable;
import android.text.TextWatcher;

import com.dralatro.ui.screen.extra.FeedbackActivity;

public final class FeedbackTextWatcher implements TextWatcher {
    public final FeedbackActivity activity;


    public FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public final void afterTextChanged(Editable editable) {
        activity.updateSendButton();
    }
}
