/*
 * Keeps the quote editor's save and share buttons in step with its text. It acts only in
 * onTextChanged, which disables both buttons and dims them to 30% when the text has no content.
 * Otherwise it enables both at full opacity.
 */
package app.delayed.reveal;

import android.text.Editable;
import android.text.TextWatcher;

import com.dralatro.ui.screen.quotes.QuoteCreateActivity;

import app.text2.LayerNameMatcher;

public final class QuoteTextWatcher implements TextWatcher {
    public final QuoteCreateActivity activity;

    public QuoteTextWatcher(QuoteCreateActivity quoteCreateActivity) {
        this.activity = quoteCreateActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        QuoteCreateActivity quoteCreateActivity = this.activity;
        // The text counts as empty if it is null, has length zero, or gives an empty result from
        // LayerNameMatcher.normalize.
        if (charSequence == null || charSequence.length() == 0 || LayerNameMatcher.normalize(charSequence).length() == 0) {
            quoteCreateActivity.getBinding().saveQ.setEnabled(false);
            quoteCreateActivity.getBinding().shareQ.setEnabled(false);
            quoteCreateActivity.getBinding().saveQ.setAlpha(0.3f);
            quoteCreateActivity.getBinding().shareQ.setAlpha(0.3f);
            return;
        }
        // The enable path sets the same four properties as the disable path, so each change fully
        // overrides the previous state.
        quoteCreateActivity.getBinding().saveQ.setEnabled(true);
        quoteCreateActivity.getBinding().shareQ.setEnabled(true);
        quoteCreateActivity.getBinding().saveQ.setAlpha(1.0f);
        quoteCreateActivity.getBinding().shareQ.setAlpha(1.0f);
    }
}
