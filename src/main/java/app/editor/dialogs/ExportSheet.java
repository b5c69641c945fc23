/*
 * Shows a bottom sheet of actions for one draft video record, displaying its draftPath and cover
 * image and wiring the rename, duplicate, delete and cancel buttons to ItemMenuListener kinds 0 to
 * 3. The view binding is inflated lazily and shared by two callbacks. onCreateView also drops the
 * dialog title and makes its window background transparent, and onViewCreated fills and wires the
 * views. Cancelling the sheet reports Action.CANCEL to the onAction callback.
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

import app.callback2.OneArgFunction;
import app.draft.DraftVideoRecord;
import app.ui.binding.DialogProjectOptionBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dralatro.maker.publik.model.ShortVideoInfoImp;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import lazy.LazyFactory;

public class ExportSheet extends BottomSheetDialogFragment {

    public final DraftVideoRecord item;

    public final OneArgFunction onAction;

    public final Lazy viewBindingLazy;

    public enum Action {
        RENAME,
        DUPLICATE,
        DELETE,
        CANCEL,
    }

    @Override
    public final int getTheme() {
        return R.style.BottomSheetDialogTheme_Transparent;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog, for example by back press or a touch outside, reaches the caller
        // as Action.CANCEL.
        onAction.invoke(Action.CANCEL);
    }

    public ExportSheet(DraftVideoRecord draftVideoRecord, OneArgFunction oneArgFunction) {
        this.item = draftVideoRecord;
        this.onAction = oneArgFunction;
        // Inflation is deferred into the lambda so getLayoutInflater runs on the first getBinding
        // call, once the fragment is attached; later calls return the same binding.
        this.viewBindingLazy = LazyFactory.create(() -> DialogProjectOptionBinding.inflate(getLayoutInflater()));
    }

    public final DialogProjectOptionBinding getBinding() {
        return (DialogProjectOptionBinding) this.viewBindingLazy.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Dialog mDialog = getDialog();
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            if (window != null) {
                // Requests Window.FEATURE_NO_TITLE before the dialog's content is set.
                window.requestFeature(1);
            }
        }
        Dialog mDialog2 = getDialog();
        if (mDialog2 != null) {
            Window window2 = mDialog2.getWindow();
            if (window2 != null) {
                // Color 0 is fully transparent, so only the inflated layout's own backgrounds
                // show.
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        return getBinding().root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().btnRename.setOnClickListener(new ItemMenuListener(this, 0));
        getBinding().btnDuplicate.setOnClickListener(new ItemMenuListener(this, 1));
        getBinding().btnDelete.setOnClickListener(new ItemMenuListener(this, 2));
        getBinding().btnCancel.setOnClickListener(new ItemMenuListener(this, 3));
        getBinding().txtPName.setText(this.item.draftPath);

        ShortVideoInfoImp shortVideoInfo = this.item.shortVideoInfo;
        // When there is no shortVideoInfo, Glide is given a null model instead of a cover.
        Glide.with(getBinding().ivImage).load(shortVideoInfo != null ? shortVideoInfo.getCover() : null).centerCrop().into(getBinding().ivImage);
    }
}
