/*
 * Turns a one-argument callback into one of two behaviours, chosen by mode. The save constructor
 * fixes mode to 2, which reaches the default branch. That branch logs a save or share click, picks
 * a target file under project storage, replaces the progress dialog and starts a loader coroutine
 * on the PhotoSaver. The other constructor, for modes 0 and 1, passes its Boolean on to a wrapped
 * callback and may reset the navigation bar. The untyped fields callback and activity hold
 * different classes in each mode, so the mode and the constructor must match or the casts in
 * invoke fail.
 */
package app.ads6;

import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.io.File;

import analytics.ShareAnalytics;
import app.activity.DialogHelper;
import app.activity.DownloadProgressDialog;
import app.ads4.VideoDownloadQueue;
import app.callback2.OneArgFunction;
import app.core2.CoroutineBuilders;
import app.dispatch2.ArgDispatcher;
import app.download2.PhotoSaver;
import app.download2.TempFileCleaner;
import app.download2.TemplateFileLoader;
import app.connectivity.UiHelpersKt;
import app.photo.PhotoTemplateInfoItem;
import app.text2.LayerNameMatcher;
import miberio.ProjectStorage;

public final class PhotoTemplateSaveTask implements OneArgFunction {
    /**
     * Selects the invoke branch; the save constructor sets it to 2, and the other constructor
     * takes it from the caller.
     */
    public final int mode;
    /**
     * Holds a PhotoTemplateInfoItem in the save mode and an optional OneArgFunction in modes 0 and
     * 1.
     */
    public final Object callback;
    public final boolean isShare;
    public final boolean notifyDone;
    /**
     * Holds a PhotoSaver in the save mode and a BaseActivity in modes 0 and 1.
     */
    public final Object activity;

    public PhotoTemplateSaveTask(boolean isShare, PhotoTemplateInfoItem photoTemplateInfo, PhotoSaver photoSaver, boolean notifyDone) {
        mode = 2;
        this.isShare = isShare;
        callback = photoTemplateInfo;
        activity = photoSaver;
        this.notifyDone = notifyDone;
    }

    @Override
    public final Object invoke(Object obj) {
        // modes 0 and 1 pass the result on to the callback; any other mode saves or shares the template image
        switch (mode) {
            default: {
                PhotoTemplateInfoItem photoTemplateInfoItem = (PhotoTemplateInfoItem) callback;
                PhotoSaver photoSaver = (PhotoSaver) activity;
                BaseActivity baseActivity = ((PhotoSaver) activity).activity;

                // The argument must be a Boolean here. True picks the original image path and
                // false the thumbnail, and the same flag goes to the analytics event and to the
                // loader.
                boolean includeOimg = ((Boolean) obj).booleanValue();
                if (isShare) {
                    ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.PHOTO_TEMPLATE_SHARE_CLICK, photoTemplateInfoItem.getId(), null, null, null, null, includeOimg, null, null, 444);
                } else {
                    ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.PHOTO_TEMPLATE_SAVE_CLICK, photoTemplateInfoItem.getId(), null, null, null, null, includeOimg, null, null, 444);
                }

                VideoDownloadQueue videoDownloadQueue = new VideoDownloadQueue();
                File storageRootDir = ((ProjectStorage) baseActivity.getApp().projectStorage.getValue()).rootDir;
                File fileChildDir = ProjectStorage.childDir(storageRootDir, "PME", false);
                File fileChildDir2 = ProjectStorage.childDir(fileChildDir, "Image", true);
                String pathComponent = includeOimg ? photoTemplateInfoItem.resolveOimg() : photoTemplateInfoItem.resolveThumb();
                // Only the text after the last slash becomes the file name, so a path such as
                // templates/x/photo.jpg is saved as Image/photo.jpg.
                File targetFile = new File(fileChildDir2, LayerNameMatcher.substringAfterLast(pathComponent, "/"));
                DialogHelper dialogHelper = photoSaver.downloader;
                // A dialog that is still showing is dismissed before the field is overwritten;
                // otherwise it would stay on screen with nothing left holding it to close it.
                boolean z = dialogHelper != null && dialogHelper.isShowing();
                if (z) {
                    DialogHelper dialogHelper2 = photoSaver.downloader;
                    if (dialogHelper2 != null) {
                        dialogHelper2.dismiss();
                    }
                }
                DownloadProgressDialog downloadProgressDialog = new DownloadProgressDialog(baseActivity, new TempFileCleaner(videoDownloadQueue, photoSaver, targetFile, 1), new ArgDispatcher(15), videoDownloadQueue.queue.size());
                photoSaver.downloader = downloadProgressDialog;
                // The returned job is kept in saveTask. The loader gets the same queue and target
                // file as the dialog's cleaner, so the download, the progress and the cleanup all
                // work on one file.
                photoSaver.saveTask = CoroutineBuilders.launch(photoSaver.scheduler, null, null, new TemplateFileLoader(targetFile, photoSaver, isShare, notifyDone, includeOimg, videoDownloadQueue, pathComponent, null), 3);
                return CommonValues.UnitResult.INSTANCE;
            }
            case 1: {
                Boolean isAdShown = (Boolean) obj;
                if (callback != null) {
                    ((OneArgFunction) callback).invoke(isAdShown);
                }
                // The navigation bar is reset only when sharing and notifyDone are both set, after
                // the callback has run.
                if (isShare && notifyDone) {
                    UiHelpersKt.setTransparentNavBar((BaseActivity) activity);
                }
                return CommonValues.UnitResult.INSTANCE;
            }
            case 0: {
                Boolean isAdShown = (Boolean) obj;
                if (callback != null) {
                    ((OneArgFunction) callback).invoke(isAdShown);
                }
                if (isShare && notifyDone) {
                    UiHelpersKt.setTransparentNavBar((BaseActivity) activity);
                }
                return CommonValues.UnitResult.INSTANCE;
            }
        }
    }

    /**
     * The callback may be null, and then invoke skips forwarding the result.
     */
    public PhotoTemplateSaveTask(int newMode, BaseActivity newActivity, OneArgFunction newCallback, boolean newIsShare, boolean newNotifyDone) {
        mode = newMode;
        callback = newCallback;
        isShare = newIsShare;
        notifyDone = newNotifyDone;
        activity = newActivity;
    }

}
