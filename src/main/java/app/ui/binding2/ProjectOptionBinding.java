/*
 * Binds the project options bottom sheet layout, which holds a drag handle and buttons for delete,
 * duplicate, edit, share and cancel. inflate creates the tree without attaching it, checks each
 * child in a fixed order, and returns a binding whose public button fields the caller can attach
 * click handlers to. A missing child raises an exception naming the first absent ID.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class ProjectOptionBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Field names differ from the layout IDs they come from: btnDelete maps to mbDelete, btnCancel
     * to mbtnCancel, and so on, so search the layout by the ID names.
     */
    public final MaterialButton btnDelete;
    public final MaterialButton btnDuplicate;
    public final MaterialButton btnEdit;
    public final MaterialButton btnShare;
    public final MaterialButton btnCancel;

    private ProjectOptionBinding(ConstraintLayout root,
                                 BottomSheetDragHandleView dragHandle,
                                 MaterialButton btnDelete,
                                 MaterialButton btnDuplicate,
                                 MaterialButton btnEdit,
                                 MaterialButton btnShare,
                                 MaterialButton btnCancel) {
        this.root = root;
        this.btnDelete = btnDelete;
        this.btnDuplicate = btnDuplicate;
        this.btnEdit = btnEdit;
        this.btnShare = btnShare;
        this.btnCancel = btnCancel;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static ProjectOptionBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent) {
        // attachToRoot is false, so the sheet content is returned unattached and parent only
        // informs its layout parameters.
        View root = inflater.inflate(R.layout.layout_pm_project_option, parent, false);
        // The drag handle is checked first and is required, though no field holds it; id follows
        // each step so the exception names where the chain stopped, e.g. mbEdit when mbDelete and
        // mbDuplicate exist but mbEdit does not.
        int id = R.id.drag_handle;
        BottomSheetDragHandleView dragHandle = (BottomSheetDragHandleView) ViewBindings.findChildViewById(root, R.id.drag_handle);
        if (dragHandle != null) {
            id = R.id.mbDelete;
            MaterialButton btnDelete = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbDelete);
            if (btnDelete != null) {
                id = R.id.mbDuplicate;
                MaterialButton btnDuplicate = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbDuplicate);
                if (btnDuplicate != null) {
                    id = R.id.mbEdit;
                    MaterialButton btnEdit = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbEdit);
                    if (btnEdit != null) {
                        id = R.id.mbShare;
                        MaterialButton btnShare = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbShare);
                        if (btnShare != null) {
                            id = R.id.mbtnCancel;
                            MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(root, R.id.mbtnCancel);
                            if (btnCancel != null) {
                                // The root cast to ConstraintLayout happens last, so a wrong root
                                // type surfaces as ClassCastException only once all children are
                                // found.
                                return new ProjectOptionBinding((ConstraintLayout) root,
                                        dragHandle, btnDelete, btnDuplicate, btnEdit,
                                        btnShare, btnCancel);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the last attempted id into a readable resource name for the
        // exception message.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
