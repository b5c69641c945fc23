/*
 * Dialog click handler that starts deleting a saved item and hands the row cleanup to a
 * DeleteConfirmFunction. The which field picks the flow. With 0, a SavedMedia is deleted directly
 * through a coroutine on the host DeleteActivity. With 1, the fragment is asked to confirm
 * deleting a SavedMedia by Uri. Any other value asks it to confirm deleting an ImageSize's file.
 * The data object is cast to the type each flow expects, and the non-zero flows also cast the
 * fragment to VideoToolFragment.
 */
package app.media.scan;

import android.content.DialogInterface;
import android.net.Uri;

import app.search.adapter.AdapterBase;
import app.core2.CoroutineBuilders;
import app.media.delete.DeleteFilesCoroutineKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import app.search.result.TemplateListFragment;
import app.connectivity.UiHelpersKt;
import app.model.media.ImageSize;
import app.saved.SavedMedia;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ui.base.activity.DeleteActivity;

import java.io.File;

public final class DeleteDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final TemplateListFragment target;
    /**
     * Untyped payload whose real type depends on which, so a mismatched pairing fails with
     * ClassCastException in onClick.
     */
    public final Object data;
    public final AdapterBase task;
    public final int position;

    /**
     * Argument order differs from field order: the adapter position comes before the flow selector.
     */
    public DeleteDialogClickListener(TemplateListFragment templateListFragment, Object data, AdapterBase adapterBase, int position, int which) {
        this.which = which;
        this.target = templateListFragment;
        this.data = data;
        this.task = adapterBase;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.which;
        int i3 = this.position;
        AdapterBase adapterBase = this.task;
        Object obj = this.data;
        TemplateListFragment templateListFragment = this.target;
        switch (i2) {
            case 0:
                TemplateListFragment this$0 = templateListFragment;
                SavedMedia mediaItem = (SavedMedia) obj;
                // The layout is refreshed before deletion starts, and the callback refreshes it
                // again if the row is removed.
                this$0.updateStateLayout();
                // Holds the File chosen below. It stays null on Android R and later, where only
                // the Uri is passed on.
                Ref.ObjectRef objectRef = new Ref.ObjectRef();
                Uri uri = null;
                // Newer Android versions delete by Uri, older ones by file path
                if (UiHelpersKt.isAndroidR()) {
                    objectRef.element = null;
                    uri = mediaItem.uri;
                } else {
                    String str = mediaItem.path;
                    objectRef.element = str != null ? new File(str) : null;
                }
                // Mode 1 callback: the row is removed only if deleteFiles reports true.
                DeleteConfirmFunction deleteCallback = new DeleteConfirmFunction(adapterBase, i3, this$0, 1);
                File file = (File) objectRef.element;
                // With neither a path nor a Uri there is nothing to delete, so the click ends
                // here.
                if (file != null || uri != null) {
                    BaseActivity baseActivity = this$0.getBaseActivity();
                    // The coroutine is scoped to a DeleteActivity. Under any other host activity
                    // the item is left untouched.
                    if (baseActivity instanceof DeleteActivity) {
                        DeleteActivity activity = (DeleteActivity) baseActivity;
                        // A final copy is needed because uri is reassigned above and so cannot be
                        // captured by the lambda.
                        final Uri mediaUri = uri;
                        CoroutineBuilders.launch$default(CoroutineBuilders.newScope(activity), null, null,
                                (Function2) (scope, continuation) -> DeleteFilesCoroutineKt.deleteFiles(mediaUri, activity, (Function1) deleteCallback, file, (kotlin.coroutines.Continuation) continuation), 3);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                VideoToolFragment this$02 = (VideoToolFragment) templateListFragment;
                SavedMedia mediaItem2 = (SavedMedia) obj;
                this$02.updateStateLayout();
                // Deletes by Uri only, passing no file, and the row is dropped only if the
                // confirmation result is true.
                TemplateListFragment.confirmDelete$default(this$02, null, mediaItem2.uri, new DeleteConfirmFunction(adapterBase, i3, this$02, 1), 1);
                return;
            default:
                VideoToolFragment this$03 = (VideoToolFragment) templateListFragment;
                ImageSize holder = (ImageSize) obj;
                // Passes the file and no Uri, with a mode 0 callback. Once confirmDelete reports
                // back, the row is removed whatever the result.
                TemplateListFragment.confirmDelete$default(this$03, holder.getFile(), null, new DeleteConfirmFunction(adapterBase, i3, this$03, 0), 2);
                return;
        }
    }
}
