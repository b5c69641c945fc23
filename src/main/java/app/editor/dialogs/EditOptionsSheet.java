package app.editor.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.ViewUtils;


import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.ui.binding.ReEditOptionDialogBinding;

/**
 * A bottom sheet dialog that provides edit options.
 * 
 * Displays options to either edit again, recreate, edit in video editor,
 * or cancel the operation.
 */
public class EditOptionsSheet extends BottomSheetDialogFragment{

    /**
     * Edit action options that can be selected by the user
     */
    public enum EditAction {
        /** User wants to re-edit */
        RE_EDIT,
        /** User wants to re-create */
        RE_CREATE,
        /** User wants to edit in video editor */
        EDIT_IN_VIDEO_EDITOR,
        /** User wants to cancel the dialog */
        CANCEL
    }

    public final app.callback2.FunctionProvider.OneArgFunction onAction; // Callback with action type
    public final boolean editEnabled; // Flag for the re-create option
    public final boolean recreateEnabled; // Flag for the re-edit option
    public final kotlin.Lazy binding =
            commonvalues.LazyFactory.lazy(() -> ReEditOptionDialogBinding.inflate(getLayoutInflater())); // Lazy ViewBinding instance
    
    /**
     * Constructor
     * @param editEnabled Flag applied to the re-create option
     * @param recreateEnabled Flag applied to the re-edit option
     * @param onAction Callback for action with EditAction type
     */
    public EditOptionsSheet(boolean editEnabled, boolean recreateEnabled, app.callback2.FunctionProvider.OneArgFunction onAction) {
        this.editEnabled = editEnabled;
        this.recreateEnabled = recreateEnabled;
        this.onAction = onAction;
    }
/**
     * Create dialog with custom theme.
     */    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme_Transparent);
    }

    /**
     * Fires for back press or a touch outside, not for a plain dismiss, so those exits also report
     * CANCEL to the callback.
     */
    @Override
    public final void onCancel(@NonNull DialogInterface dialog) {
        // Call back with CANCEL option when dialog is cancelled
        onAction.invoke(EditAction.CANCEL);
    }

    /**
     * Create dialog content view with ViewBinding.
     */    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is shown embedded rather than as a dialog, and
        // then window setup is skipped. requestFeature must run before the dialog's content is
        // set, which is why it sits here.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Clears the window's own background so only the layout's background shows through.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return getBinding().getRoot();
    }

    /**
     * Setup click listeners for each option.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup option clicks
        getBinding().btnReEdit.setOnClickListener(new DialogActionClickListener(this, 0));
        // Indices 0 to 3 follow the order re-edit, re-create, video editor, cancel, which is also
        // the order of EditAction.
        getBinding().btnReCreate.setOnClickListener(new DialogActionClickListener(this, 1));
        getBinding().btnVE.setOnClickListener(new DialogActionClickListener(this, 2));
        getBinding().btnCancel.setOnClickListener(new DialogActionClickListener(this, 3));

        // Apply the flags to the re-edit and re-create options
        ViewUtils.applyStyle(getBinding().btnReEdit, recreateEnabled);
        ViewUtils.applyStyle(getBinding().btnReCreate, editEnabled);
    }

    /**
     * Get ViewBinding instance for layout
     * @return ReEditOptionDialogBinding instance
     */
    public final ReEditOptionDialogBinding getBinding() {
        // The lazy holder is untyped here, so its value is cast back to the binding class.
        return (ReEditOptionDialogBinding) binding.getValue();
    }

    @Override
    public final int getTheme() {
        // Same style that onCreateDialog passes to BottomSheetDialog; change both together.
        return R.style.BottomSheetDialogTheme_Transparent;
    }

}
