/*
 * Shows a fixed screen built from the activity_sorry layout and adds nothing beyond what
 * BaseActivity does.
 */
package com.dralatro.particle.ly.lyrical.status.maker.ui.screen;

import android.os.Bundle;

import com.dralatro.particle.ly.lyrical.status.maker.R;

import base.BaseActivity;

public final class SorryActivity extends BaseActivity {
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_sorry);
  }
}
