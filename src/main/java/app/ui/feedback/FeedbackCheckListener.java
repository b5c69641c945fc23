/*
 * Reacts to a compound button being toggled by asking the feedback activity to re-check its send
 * button; every index takes the same path.
 */
package app.ui.feedback;

import android.widget.CompoundButton;

import com.dralatro.ui.screen.extra.FeedbackActivity;

import java.util.Objects;

public final class FeedbackCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FeedbackActivity activity;
    public final int index;


    public FeedbackCheckListener(FeedbackActivity activity, int index) { 
    	this.index = index; 
    	this.activity = activity; 
    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (index) {
            case 0: {
                // A null buttonView fails with NullPointerException before the activity is told.
                Objects.requireNonNull(buttonView);
                activity.updateSendButton();
                break;
            }
            default: {
                Objects.requireNonNull(buttonView);
                activity.updateSendButton();
            }
        }
    }
}
