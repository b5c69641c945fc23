package app.nudge;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dralatro.sticker.container.TrashElementContainerView;
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import animation.transform.StickerItem;
import app.base2.BaseBindingFragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function3;
import app.editor.EditorHost;
import app.undo.FragmentScreenType;
import app.undo.UndoRedoManager;

/**
 * Base for editor tool fragments. The attaching activity must be PosterEditorActivity, because
 * host is cast to it.
 */
public abstract class EditorFragment<B extends ViewBinding> extends BaseBindingFragment<B> {
    public StickerItem posterView;
    public TrashElementContainerView elementContainer;
    public boolean pendingUndo;
    public EditorHost host;

    public abstract void init();

    public abstract FragmentScreenType getUndoElement();
    /** Back while the panel is open: each tool cancels or confirms its edit. */
    public abstract int onBackPressed();
    /** The selection changed while the panel is open. */
    public abstract void onPrepare();


    public EditorFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends B> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement EditorHost.
        host = (EditorHost) context;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before init() so that posterView and elementContainer are already set when
        // init() reads them.
        applyPendingUndo();
        init();
    }

    // Refreshes the references taken from the host and records the undo element once if one is pending.
    public void applyPendingUndo() {
        final EditorHost host = this.host;
        posterView = host != null ? ((PosterEditorActivity) host).getSelectedElement() : null;
        final EditorHost host2 = this.host;
        elementContainer = host2 != null ? ((PosterEditorActivity) host2).getElementContainer() : null;
        // The flag is cleared before the push, so one request records at most once. While
        // getUndoElement() is null, the flag stays set for a later call.
        if (getUndoElement() != null && pendingUndo) {
            pendingUndo = false;
            EditorHost host3 = this.host;
            if (host3 != null) {
                final UndoRedoManager undoRedoManager = ((PosterEditorActivity) host3).getElementContainer().getUndoRedoManager();
                if (undoRedoManager != null) {
                    final FragmentScreenType undoElement = getUndoElement();
                    undoElement.getClass();
                    undoRedoManager.push(undoElement);
                }
            }
        }
    }
}
