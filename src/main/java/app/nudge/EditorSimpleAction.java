/*
 * Turns a view click into one of two gradient-panel outcomes: branch 0 asks the host activity to
 * reset its background state, and any other branch calls its onSure. Both read owner.host at call
 * time. If the host is null, the click does nothing and still returns Unit.
 */
package app.nudge;

import kotlin.Unit;
import android.view.View;

import app.callback2.FunctionProvider;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;
import app.editor.EditorHost;

/**
 * Cancel and confirm callbacks for {@link GradientFragment};
 * {@link #branch} selects which one runs.
 */
public final class EditorSimpleAction implements FunctionProvider.OneArgFunction {

    /**
     * 0 selects cancel, and every other value falls to the default confirm branch.
     */
    public final int branch;
    public final GradientFragment owner;

    public EditorSimpleAction(GradientFragment owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }
    @Override
    public final Object invoke(Object v) {
        View view = (View) v;
        switch (branch) {
            case 0: {
                // Throws NullPointerException for a null view before anything else runs; the view
                // is not used otherwise.
                view.getClass();
                EditorHost host = owner.host;
                if (host != null) {
                    ((PosterEditorActivity) host).resetBackgroundState();
                }
                return Unit.INSTANCE;
            }
            default: {
                view.getClass();
                EditorHost host = owner.host;
                if (host != null) {
                    ((PosterEditorActivity) host).onSure();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
