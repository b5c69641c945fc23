/*
 * Builds a dialog for the given activity from the RateUsDialogBinding layout. It wires the exit
 * and rate-now buttons to ActionClickListener with indices 0 and 1.
 */
package app.editor.dialogs;

import kotlin.Lazy;
import android.widget.FrameLayout;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import commonvalues.LazyFactory;
import app.ui.binding.RateUsDialogBinding;

public final class ConfirmDialog extends BaseDialog {
    public ConfirmDialog(BaseActivity activity) {
        super(activity);
        activity.getClass();
        this.activity = activity;
        // The binding is inflated on the first getValue and then reused, so the reads below all
        // share one view tree.
        Lazy binding = LazyFactory.lazy(() -> RateUsDialogBinding.inflate(getInflater()));
        FrameLayout root = ((RateUsDialogBinding) binding.getValue()).rootView;
        root.getClass();
        setCustomView(root);
        // With this set, the back key and touches outside the dialog cannot close it.
        setCancelable(false);
        ((RateUsDialogBinding) binding.getValue()).exitButton.setOnClickListener(new ActionClickListener(this, 0));
        ((RateUsDialogBinding) binding.getValue()).rateNowButton.setOnClickListener(new ActionClickListener(this, 1));
    }

    public final BaseActivity activity;
}
