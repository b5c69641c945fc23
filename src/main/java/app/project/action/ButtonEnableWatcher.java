/*
 * Keeps a button enabled only while the watched text holds at least one character, recomputing on
 * every change and ignoring the before and after callbacks.
 */
package app.project.action;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

public final class ButtonEnableWatcher implements TextWatcher {

  public final Button button;

  public ButtonEnableWatcher(Button button) {
    this.button = button;
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    Button btn = this.button;
    // With no button, every change does nothing; null text counts as empty, which disables the
    // button.
    if (btn != null) {
      boolean empty = true;
      if (charSequence != null) {
        empty = charSequence.length() == 0;
      }
      btn.setEnabled(!empty);
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public final void afterTextChanged(Editable editable) {
  }
}
