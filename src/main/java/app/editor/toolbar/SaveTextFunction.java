/*
 * Handles the two toolbar actions of the text-editing screen: kind 0 cancels and closes the
 * activity, and any other kind saves. A save passes the edited text back through the static
 * TextSpans.secondSpan field, not through the result Intent, so the caller must read that field
 * after it gets the OK result.
 */
package app.editor.toolbar;

import kotlin.Unit;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.Toast;

import com.dralatro.poster.ui.screen.text.TextEdit2Activity;

import app.callback2.OneArgFunction;


import app.text.spans.TextSpans;
import app.ui.binding2.TextEditBinding;

public final class SaveTextFunction implements OneArgFunction {
    public final int kind;
    public final TextEdit2Activity activity;

    public SaveTextFunction(TextEdit2Activity textEdit2Activity, int i) {
        this.kind = i;
        this.activity = textEdit2Activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                TextEdit2Activity.Companion companion = TextEdit2Activity.Companion;
                TextEdit2Activity textEdit2Activity = this.activity;
                // Result code 0 is Activity.RESULT_CANCELED, and the Intent the screen was started
                // with is returned unchanged.
                textEdit2Activity.setResult(0, textEdit2Activity.getIntent());
                textEdit2Activity.finish();
                return Unit.INSTANCE;
            default:
                View view2 = (View) obj;
                TextEdit2Activity.Companion companion2 = TextEdit2Activity.Companion;
                TextEdit2Activity textEdit2Activity2 = this.activity;
                CharSequence text = ((TextEditBinding) textEdit2Activity2.getBinding()).rtEditText.getText();
                // Null or empty text is refused with a long toast, and the screen stays open.
                if (text == null || text.length() == 0) {
                    Toast.makeText(textEdit2Activity2, "You're attempting to save an empty text.\nPlease enter some text before saving.", 1)
                            .show();
                    return Unit.INSTANCE;
                }
                TextSpans textSpans = TextSpans.instance;
                // Wrapping the editor text in a new SpannableString stores the text together with
                // its spans as they are at save time.
                SpannableString spannableString = new SpannableString(((TextEditBinding) textEdit2Activity2.getBinding()).rtEditText.getText());
                textSpans.getClass();
                TextSpans.secondSpan = spannableString;
                // Result code -1 is Activity.RESULT_OK, and the new Intent carries no data.
                textEdit2Activity2.setResult(-1, new Intent());
                textEdit2Activity2.finish();
                return Unit.INSTANCE;
        }
    }
}
