package app.editor;

import android.widget.CompoundButton;

import transition.DubbingFragment;

import com.dralatro.ve.activity.TrimMediaActivity;

/**
 * Checked-change listener shared by TrimMediaActivity and TransitionFragment; the action code selects the target.
 */
public final class TrimCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    /**
     * target must be a TrimMediaActivity for action 0 and a TransitionFragment otherwise, or the
     * cast in onCheckedChanged throws ClassCastException.
     */
    public TrimCheckListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean check) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                TrimMediaActivity activity = (TrimMediaActivity) target;
                button.getClass();
                // The 1:1 box crops the preview to a square and plays it again that way.
                activity.setCropSource(check);
                activity.reload();
                return;
            default:
                DubbingFragment fragment = (DubbingFragment) target;
                fragment.applyToAll = check;
                // applyToAll is stored even when the list is not built yet; the list is refreshed
                // only once effectTypeList exists.
                if (fragment.effectTypeList != null) {
                    fragment.updateTransitionList();
                    return;
                }
                return;
        }
    }
}
