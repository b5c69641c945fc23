/*
 * Posted as a deferred job, this Runnable runs one small UI step on the payload that matches its
 * code. The steps are: selecting a sticker element, showing the crop view with its border turned
 * off, hiding the player layout, running a template task, showing an error toast, fading in new
 * text on either export dialog, and setting the search icon colour. Both fields are final, so the
 * same instance always repeats the same step.
 */
package app.sticker.layer;

import android.view.View;
import android.widget.Toast;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.ContentLayout;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ve.activity.CropRotateMirrorActivity;
import com.dralatro.ve.activity.TrimMediaActivity;

/**
 * Runs one of many small UI, animation and lifecycle jobs chosen by taskCode. The payload must be
 * the type that the chosen case casts to, or run() throws ClassCastException. A code not matched
 * below does nothing.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Picks the switch case; it is set once, from the second constructor argument.
     */
    public final int taskCode;
    public final Object payload;

    /**
     * The payload comes first and the code second, which is the reverse of the field order.
     */
    public TaskDispatcher(Object obj, int i) {
        this.taskCode = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int i = this.taskCode;
        Object obj = this.payload;
        switch (i) {
            case 0:
                ((ElementDragCommand) obj).container.trySelectElement(((ElementDragCommand) obj).stickerElement);
                return;
            case 17:
                CropRotateMirrorActivity cropRotateMirrorActivity = (CropRotateMirrorActivity) obj;
                // Nothing is done once isClosing is set.
                if (!cropRotateMirrorActivity.isClosing) {
                    View cropView = cropRotateMirrorActivity.getBinding().cvVideoCrop;
                    // The result is unused, but the call fails with NullPointerException on a null
                    // view before the try block is reached.
                    cropView.getClass();
                    try {
                        // 0 is View.VISIBLE, and a failure here is dropped, so setUnAbleBorder
                        // still runs.
                        cropView.setVisibility(0);
                    } catch (Exception ignored) {
                    }
                    cropRotateMirrorActivity.getBinding().cvVideoCrop.setUnAbleBorder();
                    return;
                }
                return;
            case 18:
                TrimMediaActivity trimMediaActivity = (TrimMediaActivity) obj;
                TrimMediaActivity.Companion companion = TrimMediaActivity.Companion;
                View loadingView = trimMediaActivity.viewBinding().playerLayout;
                loadingView.getClass();
                try {
                    // 4 is View.INVISIBLE, so the layout stays hidden but keeps its space.
                    loadingView.setVisibility(4);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 19:
                ((app.preview.TemplateDetailsTask) obj).invoke();
                return;
            case 20:
                // 0 is Toast.LENGTH_SHORT, and the activity serves as the Context.
                Toast.makeText((BaseActivity) obj, R.string.sorry_somethin_went_wrong_ptal, 0).show();
                return;
            case 26:
                app.activity.DownloadProgressDialog progressDialog = (app.activity.DownloadProgressDialog) obj;
                try {
                    // The next fact fades in only while the dialog is showing. Any exception during
                    // the update is dropped.
                    if (progressDialog.isShowing()) {
                        progressDialog.getBinding().factView.setTextAnimated(((app.viewmodel.ExportViewModel) progressDialog.itemLazy.getValue()).getText());
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 27:
                app.activity.ExportDialog exportDialog = (app.activity.ExportDialog) obj;
                try {
                    // This works like case 26 but reads the text from the viewModel of
                    // ExportDialog.
                    if (exportDialog.isShowing()) {
                        exportDialog.getBinding().factText.setTextAnimated(((app.viewmodel.ExportViewModel) exportDialog.viewModel.getValue()).getText());
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 28:
                ContentLayout contentLayout = (ContentLayout) obj;
                int assetDataModel = ContentLayout.assetDataModel;
                // Passing true sets the icon colour for one of its two states.
                contentLayout.setSearchIconColor(true);
                return;
        }
    }
}
