/*
 * Keeps the rename dialog's positive button enabled only while the name field holds at least one
 * character. onTextChanged disables it on null or empty text and enables it otherwise, the other
 * two callbacks do nothing, and a null button makes every change a no-op.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

public final class ProjectNameWatcher implements TextWatcher{
    public final Button button;

    public ProjectNameWatcher(Button button) {
        this.button = button;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Button target = this.button;
        if (target != null) {
            boolean isEmpty;
            if (s != null && s.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            target.setEnabled(!isEmpty);
        }
    }
}
