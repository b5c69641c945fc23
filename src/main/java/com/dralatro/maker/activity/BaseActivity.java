/*
 * Adds small helpers on top of the inherited base activity: typed view lookup, short toasts from
 * text or string resources, and setting a TextView's text from a resource. The lifecycle overrides
 * pass through to the superclass, except that onResume prints and swallows any exception the
 * superclass throws.
 */
package com.dralatro.maker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public abstract class BaseActivity extends com.dralatro.particle.ly.lyrical.status.maker.activity.base.BaseActivity {

    public String tag = "baseActivity";
    public String pageName = "baseActivity";


    @SuppressWarnings("unchecked")
    public <T extends View> T findViewAs(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller
        // assigns the result.
        return (T) findViewById(id);
    }


    public void showToastRes(final int resId) {
        final String text = getString(resId);
        showToast(text);
    }

    public void showToast(final String text) {
        Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
    }


    public void setTextRes(int id, int textRes) {
        // The view with this id must be a TextView, or the cast throws.
        TextView textView = (TextView) findViewById(id);
        textView.setText(textRes);
    }

    /**
     * Does nothing here.
     */
    public void clickView(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Exceptions from super.onResume are printed and not rethrown.
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
