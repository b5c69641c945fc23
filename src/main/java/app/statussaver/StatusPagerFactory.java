/*
 * Deferred factory whose product depends on mode. Mode 0 inflates a WhatsappStatusSaverBinding
 * with the home activity's layout inflater. Any other value builds a CategoryAdapter over the
 * activity's fragment manager and lifecycle with an empty list. The result is returned as Object,
 * so callers must cast it to the type their mode yields.
 */
package app.statussaver;

import adapter.CategoryAdapter;

import app.callback2.NoArgFunction;


import app.ui.binding.WhatsappStatusSaverBinding;

import com.dralatro.ui.screen.ws.StatusSaverHomeActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class StatusPagerFactory implements NoArgFunction {
    public final int mode;
    public final StatusSaverHomeActivity activity;

    public StatusPagerFactory(StatusSaverHomeActivity statusSaverHomeActivity, int mode) {
        this.mode = mode;
        this.activity = statusSaverHomeActivity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        StatusSaverHomeActivity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    return WhatsappStatusSaverBinding.inflate(activity.getLayoutInflater());
                }
            default:
                {
                    return new CategoryAdapter(Objects.requireNonNull(activity.getSupportFragmentManager()),
                            activity.getLifecycle(),
                            new ArrayList<>());
                }
        }
    }
}
