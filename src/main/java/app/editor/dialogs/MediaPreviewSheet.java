/*
 * Bottom sheet that previews a media item's image and reports the user's choice through a
 * callback. The binding is inflated on first use and returned as the sheet's content.
 * onViewCreated then wires the change, edit and cancel buttons to OptionClickListener with codes
 * 0, 1 and 2, and loads the image with Glide. Cancelling the sheet itself reports
 * SheetAction.CANCEL.
 */
package app.editor.dialogs;

import kotlin.Lazy;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.core.models.MediaObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import app.callback2.OneArgFunction;
import app.common.CommonValues;
import app.ui.binding.MediaOptionDialogBinding;

public class MediaPreviewSheet extends BottomSheetDialogFragment {

    public final MediaObject mediaObject;
    public final OneArgFunction onAction;
    public final Lazy binding;

    public MediaPreviewSheet(MediaObject mediaObject, OneArgFunction onAction) {
        super();
        mediaObject.getClass();
        onAction.getClass();
        this.mediaObject = mediaObject;
        this.onAction = onAction;
        // Inflation waits until getBinding is first called, because the fragment's layout inflater
        // needs a host, which the constructor does not yet have.
        this.binding = CommonValues.lazy(() -> MediaOptionDialogBinding.inflate(getLayoutInflater()));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Passing getTheme makes the transparent bottom-sheet style apply to the created dialog.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public final int getTheme() {
        return R.style.BottomSheetDialogTheme_Transparent;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.getClass();
        // Runs on a back press or an outside tap, but not when dismiss is called from code.
        this.onAction.invoke(SheetAction.CANCEL);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        Dialog dialog = getDialog();

        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Feature 1 is Window.FEATURE_NO_TITLE, and requestFeature has to run before
                // content is set, which is why it is done here.
                window.requestFeature(1);
            }
        }
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the inflated layout draws a background.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        // The first call here triggers the lazy inflation, and onViewCreated gets the same root.
        return getBinding().rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        getBinding().btnChange.setOnClickListener(new OptionClickListener(this, 0));
        getBinding().btnEdit.setOnClickListener(new OptionClickListener(this, 1));
        getBinding().btnCancel.setOnClickListener(new OptionClickListener(this, 2));
        // Glide.with on the image view ties the load to that view, and centerCrop fills the view
        // without distortion.
        Glide.with(getBinding().ivImage)
                .load(this.mediaObject.getMediaPath())
                .centerCrop()
                .into(getBinding().ivImage);
    }

    public final MediaOptionDialogBinding getBinding() {
        return (MediaOptionDialogBinding) this.binding.getValue();
    }

    /**
     * Values passed to onAction; onCancel sends CANCEL.
     */
    public enum SheetAction {
        CHANGE,
        Edit,
        CANCEL
    }
}
