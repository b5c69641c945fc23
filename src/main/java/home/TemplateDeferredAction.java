/*
 * Performs one deferred action chosen by caseIndex, using three untyped values captured at
 * construction and cast per case only when invoke runs. Case 0 shows a VideoInfoDialog for a
 * deep-linked video. Case 4 resets a TemplateDetailsActivity's download state, then either unpacks
 * an already downloaded template archive or starts downloading it, and finally launches the image
 * picker. Any other index extracts a downloaded archive, plus a nested archive named after its
 * tag, beside itself and posts a callback to the UI thread. Every branch returns Unit.INSTANCE.
 */
package home;

import kotlin.Unit;
import android.os.AsyncTask;

import com.loopj.android.http.AsyncHttpClient;
import com.dralatro.maker.publik.utils.PathUtils;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;
import com.dralatro.media.picker.SelectMediaActivity;
import com.dralatro.ve.ip.model.AssetDataModel;

import app.callback2.NoArgFunction;
import app.dispatch6.ExtractCallback;
import app.settings2.ModelFileItem;
import app.search.loader.BackgroundTask;
import app.tasks.TaskRunnable;
import app.preview.TemplateDetailsTask;
import app.download4.MediaResultHandler;
import app.download4.VideoDownloadHandler;
import app.ads7.SelectMediaLauncher;
import app.editor.dialogs.VideoInfoDialog;
import analytics.Analytics;
import analytics.ErrorHandler;
import analytics.ShareAnalytics;
import video.api.MediaItem;
import download.DownloadTarget;
import zip.ZipArchive;
import utils.ListUtils;
import kotlin.jvm.internal.Ref;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

// Runs one of several deferred actions, chosen by caseIndex, on the three captured objects.
public final class TemplateDeferredAction implements NoArgFunction {
    /**
     * Only 0 and 4 select their own branch; every other value takes the default branch.
     */
    public final int caseIndex;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Stores the arguments unchecked, so a type that does not match the chosen case only fails
     * later as a ClassCastException in invoke.
     */
    public TemplateDeferredAction(int i, Object obj, Object obj2, Object obj3) {
        this.caseIndex = i;
        this.target = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 4 are matched explicitly; any other caseIndex falls to the extraction
        // branch, so each case casts the three fields to different types.
        switch (this.caseIndex) {
            case 0:
                MainActivity activity = (MainActivity) this.target;
                // The id is read from the ref's element when invoke runs, so a value assigned to
                // the ref after construction is the one shown.
                Ref.ObjectRef videoId = (Ref.ObjectRef) this.payload;
                String videoType = (String) this.extra;
                int i = MainActivity.defaultTab;
                // Objects.requireNonNull throws NullPointerException for a null videoType before
                // the dialog is built; the id is passed without a check.
                new VideoInfoDialog(activity, (String) videoId.element, Objects.requireNonNull(videoType), false, FromSource.DEEPLINK).show();
                return Unit.INSTANCE;
            case 4:
                TemplateDetailsActivity activity2 = (TemplateDetailsActivity) this.target;
                MediaItem item = (MediaItem) this.payload;
                AssetDataModel assetDataModel = (AssetDataModel) this.extra;
                // Clears preview, download and dialog state before either path below starts.
                activity2.previewOpened = false;
                activity2.downloading = false;
                activity2.progressDialog = null;
                // Creates the template folder so both File objects below point into an existing
                // directory.
                if (!activity2.getTemplateFolder().exists()) {
                    activity2.getTemplateFolder().mkdirs();
                }
                File file = new File(activity2.getTemplateFolder(), ListUtils.joinName(item.getId(), ".zip"));
                File file2 = new File(activity2.getTemplateFolder(), item.getId());
                // An existing archive skips the network: if its extracted folder is missing it is
                // unpacked off the main thread through AsyncTask.execute, otherwise the details
                // task runs at once.
                if (file.exists()) {
                    activity2.cancelled = true;
                    TemplateDetailsTask templateDetailsTask = new TemplateDetailsTask(activity2, 2);
                    if (!file2.exists()) {
                        AsyncTask.execute(new BackgroundTask(file, activity2, file2, templateDetailsTask, 2));
                    } else {
                        templateDetailsTask.invoke();
                    }
                } else {
                    String zipPath = item.getZipPath();
                    MediaItem mediaItem = activity2.currentTemplate;
                    // The analytics id falls back to "0" when there is no current template or its
                    // id is null.
                    String id = mediaItem != null ? mediaItem.getId() : null;
                    if (id == null) {
                        id = "0";
                    }
                    ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.VIDEO_TEMPLATE_DOWNLOAD_START, id, null, null, null, null, null, null, null, 508);
                    // Keeps the request handle in downloadRequest; the handler receives the target
                    // archive file and the analytics id.
                    activity2.downloadRequest = ((AsyncHttpClient) activity2.pendingFilesLazy.getValue()).get(zipPath, new VideoDownloadHandler(file, activity2, id));
                }
                // Runs after both branches, so the picker opens whether the template was already
                // present or is still downloading.
                SelectMediaActivity.Companion.launchImagePicker(activity2, new SelectMediaLauncher(activity2, -1, assetDataModel, new MediaResultHandler(activity2, 1)));
                return Unit.INSTANCE;
            default:
                DownloadTarget downloadTarget = (DownloadTarget) this.target;
                DownloadBaseActivity this$0 = (DownloadBaseActivity) this.payload;
                ExtractCallback callback = (ExtractCallback) this.extra;
                int i2 = DownloadBaseActivity.INITIAL_STATE;
                try {
                    File file3 = downloadTarget.file;
                    // A missing file means nothing is extracted, but the callback below is still
                    // posted.
                    if (file3.exists()) {
                        String parent = file3.getParent();
                        // When the file has no parent directory, extraction goes to
                        // PathUtils.getmModel() instead.
                        if (parent == null) {
                            parent = PathUtils.getmModel();
                        }
                        ZipArchive zipArchive = new ZipArchive(file3);
                        String password = this$0.getApp().getConfig().getDeeplink();
                        // The config value is used as the archive password, with
                        // XmlPullParser.NO_NAMESPACE used when it is null.
                        zipArchive.password = (password != null ? password : XmlPullParser.NO_NAMESPACE).toCharArray();
                        zipArchive.extractTo(parent);
                        // A nested archive named after the tag's name plus ".zip" is looked for
                        // beside the outer file; if present it is extracted to the same directory
                        // and then deleted.
                        File file4 = new File(file3.getParent(), ((ModelFileItem) downloadTarget.tag).getName() + ".zip");
                        if (file4.exists()) {
                            new ZipArchive(file4).extractTo(parent);
                            file4.delete();
                        }
                    }
                } catch (Exception e) {
                    Analytics.instance.getClass();
                    ErrorHandler.INSTANCE.getClass();
                    // Any extraction failure is passed to ErrorHandler.handle and not rethrown, so
                    // control still reaches the callback below.
                    ErrorHandler.handle(e);
                }
                // Posted on the UI thread in every outcome: success, missing file or exception.
                this$0.runOnUiThread(new TaskRunnable(callback, 18));
                return Unit.INSTANCE;
        }
    }
}
