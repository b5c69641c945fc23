/*
 * Blocking dialog built on the no-internet layout, whose exit button shows caller-supplied text.
 * The exit and retry buttons each get a BooleanSetClickListener holding this dialog and a choice
 * code, 0 for exit and 1 for retry. The onResult callback sits in a public field, where those
 * listeners can reach it through the dialog.
 */
package app.editor.dialogs;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.widget.FrameLayout;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import app.callback2.OneArgFunction;
import app.common.CommonValues;
import app.ui.binding.NoInternetDialogBinding;

public final class ExitConfirmDialog extends BaseDialog {

    public final OneArgFunction onResult;

    public ExitConfirmDialog(BaseActivity activity, String buttonText, OneArgFunction onResult) {
        super(activity);
        // Each getClass call fails fast with a NullPointerException if that argument is null.
        activity.getClass();
        buttonText.getClass();
        onResult.getClass();
        this.onResult = onResult;
        // Every later getValue on this Lazy returns the same binding, so the buttons set up below
        // belong to the root shown as the content.
        Lazy lazyBinding = CommonValues.lazy(() -> NoInternetDialogBinding.inflate(getInflater()));
        FrameLayout root = ((NoInternetDialogBinding) lazyBinding.getValue()).root;
        root.getClass();
        setCustomView(root);
        // Back presses and outside taps do not close it, so the user has to pick a button.
        setCancelable(false);
        ((NoInternetDialogBinding) lazyBinding.getValue()).exitButton.setText(buttonText);
        ((NoInternetDialogBinding) lazyBinding.getValue()).exitButton.setOnClickListener(new BooleanSetClickListener(this, 0));
        ((NoInternetDialogBinding) lazyBinding.getValue()).retryButton.setOnClickListener(new BooleanSetClickListener(this, 1));
    }

    // Falls back to the default button text when bit 2 of the mask is set
    public ExitConfirmDialog(BaseActivity activity, String buttonText, OneArgFunction onResult, int mask,
            DefaultConstructorMarker marker) {
        // Example: mask 2 shows "Exit" whatever buttonText holds, mask 0 passes buttonText
        // through, and the marker is ignored.
        this(activity, (mask & 2) != 0 ? "Exit" : buttonText, onResult);
    }
}
