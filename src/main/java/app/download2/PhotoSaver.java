/*
 * Coordinates sharing, saving and opening of photo templates for one detail activity. Work runs as
 * coroutines on the shared scope. Their job handles and the progress dialog are kept in fields so
 * that later calls can cancel a job or dismiss the dialog. onCreateClick builds the project
 * directory layout, shows a progress dialog and starts a setup coroutine. openFile launches an
 * editor coroutine for an existing file. savePhoto either shares a file or copies it under a DCIM
 * subfolder, and checkNameAsync may show a quality picker before a save task runs.
 */
package app.download2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.os.Environment;
import android.widget.Toast;

import app.ads4.VideoDownloadQueue;
import app.ads6.PhotoTemplateSaveTask;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.callback.PackageUtils.ViewUtils;
import app.callback2.FunctionProvider;
import app.connectivity.UiHelpersKt;
import app.core2.CoroutineBuilders;
import app.activity.DownloadProgressDialog;
import app.dispatch2.ArgDispatcher;
import app.editor.dialogs.WatermarkRemoveDialog;
import app.photo.PhotoTemplateInfoItem;
import app.photo.quality.QualityPickerPresenter;
import app.status.StatusStorage;
import app.text2.LayerNameMatcher;
import app.ui.callbacks.CallbackDispatcher;
import analytics.ShareAnalytics;
import miberio.ProjectStorage;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource;
import com.dralatro.ui.screen.photo.detail.PhotoTemplateDetailActivity;

import java.io.File;
import java.io.FileInputStream;

public final class PhotoSaver {
    /**
     * Handle of the latest editor-opening job; openFile cancels it before replacing it.
     */
    public Job openTask;
    /**
     * Job started by onCreateClick; each call overwrites it without cancelling the earlier one.
     */
    public Job saveTask;
    /**
     * Dialog from the latest onCreateClick; a later call dismisses it first if it is still
     * showing.
     */
    public DownloadProgressDialog downloader;
    public WatermarkRemoveDialog callback;
    public final PhotoTemplateDetailActivity activity;
    /**
     * Every launch in this class runs on this scope.
     */
    public final CoroutineScope scheduler;
    public final app.callback2.OneArgFunction items;

    public PhotoSaver(PhotoTemplateDetailActivity activity, CoroutineScope scheduler, app.callback2.OneArgFunction items) {
        this.activity = activity;
        this.scheduler = scheduler;
        this.items = items;
    }

    /**
     * Returns null when the path is missing, is not a directory, cannot be listed, or holds no
     * match. Entries are visited in listing order, and subdirectories are searched as they are
     * met. For a listing [sub/, file.cdr] where sub also holds file.cdr, the result is
     * sub/file.cdr.
     */
    public static File findCdrFile(File directory) {
        // Searches the directory tree depth-first for the first "file.cdr"
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                int count = files.length;
                for (int index = 0; index < count; index++) {
                    File file = files[index];
                    if (file.isFile() && "file.cdr".equals(file.getName())) {
                        return file;
                    }
                    if (file.isDirectory()) {
                        File findCdrFile = findCdrFile(file);
                        if (findCdrFile != null) {
                            return findCdrFile;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static void checkNameAsync(PhotoSaver saver, PhotoTemplateInfoItem item, int flags) {
        // Bits 2 and 4 of the flags clear the corresponding options of the save task
        PhotoTemplateSaveTask saveCallback = new PhotoTemplateSaveTask((flags & 2) == 0, item, saver, (flags & 4) == 0);
        String picPath = item.resolveOimg();
        // An empty image path skips the picker, and the task runs at once with FALSE. Otherwise
        // the picker is shown and the task is wrapped as its callback. For example, flags 6 pass
        // false for both options, while flags 0 pass true for both.
        if (picPath.length() == 0) {
            saveCallback.invoke(Boolean.FALSE);
            return;
        }
        new QualityPickerPresenter(saver.activity, item, new CallbackDispatcher(saveCallback, 9)).show();
    }

    public final void subscribe(PhotoTemplateInfoItem item, app.callback2.NoArgFunction callback) {
        // The launch task decides on the item, and the handler carries this saver, the callback
        // and the item.
        activity.getAppLaunchTask().handleResult(item, new ProTemplateClickHandler(this, callback, item));
    }

    public final void savePhoto(File file, boolean share) {
        try {
            PhotoTemplateDetailActivity activity = this.activity;
            // Sharing returns at once, so no copy is written.
            if (share) {
                UiHelpersKt.shareFile(activity, file);
                return;
            }
            long curentTime = System.currentTimeMillis();
            String path = file.getAbsolutePath();
            // Built from the clock and the source extension. A source /x/a.png at time 1700 gives
            // "Kelvo_1700.png".
            String fileName = "Kelvo_" + curentTime + "." + ViewUtils.getExtension(path);
            String dcim = Environment.DIRECTORY_DCIM;
            String separator = File.separator;
            // Relative path DCIM/Kelvo/Photo/ with a trailing separator, used by both save
            // branches.
            String filePath = dcim + separator + "Kelvo" + separator + "Photo" + separator;
            // When isAndroidR reports true, the file's bytes are streamed through saveToGallery
            // with the derived media type.
            if (UiHelpersKt.isAndroidR()) {
                FileInputStream inputStream = new FileInputStream(file);
                String folder = file.getAbsolutePath();
                String mimeType = ViewUtils.getMediaType(folder);
                ArgDispatcher callback = new ArgDispatcher(14);
                CallbackDispatcher event = new CallbackDispatcher(this, 8);
                CoroutineBuilders.saveToGallery(this.activity, fileName, inputStream, mimeType, callback, event, filePath);
                return;
            }
            // On the other branch, a name that StatusStorage already records only shows a toast.
            // Otherwise a FileExporter coroutine does the copy.
            if (StatusStorage.isStatusRecord(fileName)) {
                UiHelpersKt.showToastOnUi(activity, "Already saved");
                return;
            }
            FileExporter fileExporter = new FileExporter(filePath, file, this, null);
            CoroutineBuilders.launch(this.scheduler, null, null, fileExporter, 3);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void onCreateClick(PhotoTemplateInfoItem item) {
        ShareAnalytics analytics = ShareAnalytics.INSTANCE;
        String id = item.getId();
        PhotoTemplateDetailActivity activity = this.activity;
        FromSource source = activity.getFromSource();
        ShareAnalytics.trackEvent$default(analytics, AnalyticsEvent.PHOTO_TEMPLATE_CREATE_CLICK, id, source, null, null, null, null, null, null, 504);
        VideoDownloadQueue downloadQueue = new VideoDownloadQueue();

        ProjectStorage storage = (ProjectStorage) activity.getApp().projectStorage.getValue();
        String projectId = item.getId();
        File storageRoot = storage.rootDir;
        // The layout is root/PME/Project/<id>. The template directory adds the normalized item
        // path, and the "ts" folder sits beside it.
        File templateRoot = ProjectStorage.childDir(ProjectStorage.childDir(ProjectStorage.childDir(storageRoot, "PME", false), "Project", false), projectId, true);
        String relative = LayerNameMatcher.normalizePath(item.getPath(), "/");
        File templateDir = new File(templateRoot, relative);
        File tsDir = new File(templateRoot, "ts");
        DownloadProgressDialog downloadProgressDialog = this.downloader;
        // Dismissing the old dialog first keeps two progress dialogs from stacking.
        if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
            DownloadProgressDialog downloadProgressDialog2 = this.downloader;
            if (downloadProgressDialog2 != null) {
                downloadProgressDialog2.dismiss();
            }
        }
        TempFileCleaner tempFileCleaner = new TempFileCleaner(downloadQueue, this, templateDir, 0);
        ArgDispatcher checkBoxBack = new ArgDispatcher(13);
        // The dialog receives the queue's size at this moment, before the setup coroutine runs.
        DownloadProgressDialog downloadProgressDialog3 = new DownloadProgressDialog(activity, tempFileCleaner, checkBoxBack, downloadQueue.queue.size());
        this.downloader = downloadProgressDialog3;
        downloadProgressDialog3.show();
        // The coroutine shares the same queue and directories, so the dialog's cleaner and the
        // setup work refer to the same files.
        SetupCoroutine setupCoroutine = new SetupCoroutine(tsDir, item, templateRoot, templateDir, downloadQueue, this, null);
        this.saveTask = CoroutineBuilders.launch(this.scheduler, null, null, setupCoroutine, 3);
    }

    public final String getStringRes(int id) {
        return this.activity.getString(id);
    }

    public final void openFile(File file, PhotoTemplateInfoItem item) {
        // A missing file shows a toast and returns before any cancel, so an earlier open job keeps
        // running.
        if (!file.exists()) {
            Toast.makeText(activity, R.string.sorry_somethin_went_wrong_ptal, Toast.LENGTH_SHORT).show();
            return;
        }
        // Any earlier open job is cancelled before its handle is overwritten by the new
        // launch.
        Job value = this.openTask;
        if (value != null) {
            value.cancel(null);
        }
        PosterEditorLauncher posterEditorLauncher = new PosterEditorLauncher(file, this, item, null);
        this.openTask = CoroutineBuilders.launch(this.scheduler, null, null, posterEditorLauncher, 3);
    }

    /**
     * Bit 4 of the mask replaces items with null; other bits have no effect here.
     */
    public PhotoSaver(PhotoTemplateDetailActivity activity, CoroutineScope scheduler, app.callback2.OneArgFunction items,
            int mask, DefaultConstructorMarker marker) {
        this(activity, scheduler, (mask & 4) != 0 ? null : items);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast erases to Throwable, so the original exception is thrown as is. The method
        // never returns, and its return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
