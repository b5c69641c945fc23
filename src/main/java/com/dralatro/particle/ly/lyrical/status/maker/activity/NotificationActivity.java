/*
 * Acts as a pass-through screen. It copies the extras of the intent it was started with onto an
 * intent for MainActivity. It starts that activity only when at least one of four flag keys is
 * present, and then finishes itself in every case.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import com.dralatro.ui.screen.main.MainActivity;

import base.BaseActivity;

import text.StringUtils;

public final class NotificationActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(67108864);

        BaseBundle extras = getIntent().getExtras();

        // Only the flag keys below cause MainActivity to be started
        boolean dirty = false;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);

                // Each flag key is forwarded as true whatever its original value, so an is_url
                // extra that holds false still arrives as true.
                if (StringUtils.equals(key, "frno")) {
                    intent.putExtra(key, true);
                } else if (StringUtils.equals(key, "is_template")) {
                    intent.putExtra(key, true);
                } else if (StringUtils.equals(key, "is_search")) {
                    intent.putExtra(key, true);
                } else if (StringUtils.equals(key, "is_url")) {
                    intent.putExtra(key, true);
                } else {
                    // Other keys keep their value only if it is a String, Integer, Long or
                    // Boolean, and any other type is dropped. For example, extras holding only
                    // title="x" are copied but set no flag, so MainActivity is not started.
                    if (value instanceof String) {
                        intent.putExtra(key, (String) value);
                    } else if (value instanceof Integer) {
                        intent.putExtra(key, ((Number) value).intValue());
                    } else if (value instanceof Long) {
                        intent.putExtra(key, ((Number) value).longValue());
                    } else if (value instanceof Boolean) {
                        intent.putExtra(key, ((Boolean) value).booleanValue());
                    }
                    continue;
                }
                dirty = true;
            }
        }

        if (dirty) {
            startActivity(intent);
        }

        finish();
    }
}
