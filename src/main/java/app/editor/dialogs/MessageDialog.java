/*
 * Non-cancelable dialog that shows a caller-supplied message with a single exit button, whose
 * clicks go to ExportClickHandler with code 1.
 */
package app.editor.dialogs;

import kotlin.Lazy;
import android.app.Activity;
import android.widget.FrameLayout;

import app.common.CommonValues;
import app.ui.binding.NoLongerDialogBinding;

public final class MessageDialog extends BaseDialog {

    public MessageDialog(Activity activity, String message) {
        super(activity);
        activity.getClass();
        message.getClass();
        Lazy lazyBinding = CommonValues.lazy( () -> NoLongerDialogBinding.inflate(getInflater()));
        FrameLayout root = ((NoLongerDialogBinding) lazyBinding.getValue()).rootView;
        root.getClass();
        setCustomView(root);
        // Back presses and outside taps leave it open, so the exit button is the way out.
        setCancelable(false);
        ((NoLongerDialogBinding) lazyBinding.getValue()).messageText.setText(message);
        ((NoLongerDialogBinding) lazyBinding.getValue()).exitButton.setOnClickListener(new ExportClickHandler(this, 1));
    }
}
