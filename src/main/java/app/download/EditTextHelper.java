package app.download;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Focus and soft-keyboard helpers for the caption input. */
public final class EditTextHelper {

    private EditTextHelper() {
    }

    /** Lets the field take focus and puts the caret in it. */
    public static void enableMove(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setCursorVisible(true);
        editText.requestFocus();
    }

    /** Takes the focus off the field. */
    public static void detach(EditText editText) {
        editText.clearFocus();
    }

    /** Ends typing: the keyboard goes down and the field loses focus. */
    public static void resetEditText(EditText editText) {
        hideSoftInput(editText);
        editText.clearFocus();
    }

    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(EditText editText) {
        hideSoftInput(editText);
    }

    public static void showKeyboard(EditText editText) {
        enableMove(editText);
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
