/*
 * Supplies a view for the text screen, chosen by position. Position 0 inflates a new text binding
 * from the activity's inflater, and any other value returns the activity's existing content root.
 */
package app.editor.callbacks;

import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity;

import app.callback2.FunctionProvider;
import app.ui.binding.TextBinding;

public final class TextLayoutProvider implements FunctionProvider.NoArgFunction {
    public final int position;
    public final TextActivity activity;

    public TextLayoutProvider(TextActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // The return type is Object, so callers must cast, because the binding and the view are
        // different types.
        switch (position) {
            case 0:
                return TextBinding.inflate(activity.getLayoutInflater());
            default:
                return activity.findViewById(android.R.id.content);
        }
    }
}
