/*
 * Dialog built on the storage-permission layout that asks the user to grant access to a folder. It
 * keeps the fragment, target path and callback in public fields, where StorageTreeClickListener
 * reads them. The close image, exit button and update button get codes 0, 1 and 2. Only code 2
 * reports true and opens the system folder picker.
 */
package app.editor.dialogs;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.callback2.OneArgFunction;
import app.common.CommonValues;
import app.ui.binding.StoragePermissionDialogBinding;

public final class StatusFolderPicker extends BaseDialog {

    public final Fragment fragment;
    public final String initialPath;
    public final OneArgFunction onResult;

    public StatusFolderPicker(Fragment fragment, String initialPath, OneArgFunction onResult) {
        super(fragment.requireActivity());
        fragment.getClass();
        initialPath.getClass();
        onResult.getClass();
        this.fragment = fragment;
        this.initialPath = initialPath;
        this.onResult = onResult;
        Lazy lazyBinding = CommonValues.lazy(() -> StoragePermissionDialogBinding.inflate(getInflater()));
        FrameLayout root = ((StoragePermissionDialogBinding) lazyBinding.getValue()).rootView;
        root.getClass();
        // Unlike the other dialogs, this one does not call setCancelable, so it keeps whatever
        // BaseDialog sets.
        setCustomView(root);

        ((StoragePermissionDialogBinding) lazyBinding.getValue()).closeImage.setOnClickListener(new StorageTreeClickListener(this, 0));
        ((StoragePermissionDialogBinding) lazyBinding.getValue()).exitButton.setOnClickListener(new StorageTreeClickListener(this, 1));
        ((StoragePermissionDialogBinding) lazyBinding.getValue()).updateButton.setOnClickListener(new StorageTreeClickListener(this, 2));
    }

    // Falls back to the default status folder when bit 2 of the mask is set
    public StatusFolderPicker(Fragment fragment, String initialPath, OneArgFunction onResult, int mask,
            DefaultConstructorMarker marker) {
        // Example: mask 2 ignores initialPath and uses the default status folder, while mask 0
        // keeps the caller's path.
        this(fragment, (mask & 2) != 0 ? "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/" : initialPath,
                onResult);
    }
}
