/*
 * Handles one button click on the photo template detail screen, with the action chosen by the
 * position fixed at construction. Positions 0 to 2 subscribe the activity's current template to
 * its PhotoSaver with a DownloadAction. Position 3 opens a dialog for naming the template. Any
 * other value logs a deep-link share event and shares a link built from the template uid.
 */
package app.download2;

import android.view.View;

import analytics.ShareAnalytics;
import app.core2.CoroutineBuilders;
import app.editor.dialogs.TemplateNameDialog;
import app.photo.PhotoTemplateInfoItem;
import app.share.ShareLinks;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.screen.photo.detail.PhotoTemplateDetailActivity;

public final class PhotoTemplateClickListener implements View.OnClickListener {
    public final PhotoTemplateDetailActivity activity;
    /**
     * Values 0 to 3 each pick a fixed action; any other value, negative ones included, falls
     * through to the share branch.
     */
    public final int position;

    public PhotoTemplateClickListener(PhotoTemplateDetailActivity activity, int i) {
        this.position = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // position selects which action this listener performs
        switch (this.position) {
            case 0:
                // The same saver instance is both the subscription target and the first argument
                // of the DownloadAction, so the action reports to the saver that runs it.
                PhotoSaver photoSaver = (PhotoSaver) this.activity.photoSaver.getValue();
                PhotoTemplateDetailActivity activity = this.activity;
                PhotoTemplateInfoItem photoTemplate = activity.photoTemplate;
                // The index given to DownloadAction does not match the position: case 0 passes 2,
                // case 1 passes 0 and case 2 passes 1.
                photoSaver.subscribe(photoTemplate, new DownloadAction(photoSaver, photoTemplate, 2));
                return;
            case 1:
                PhotoSaver photoSaver2 = (PhotoSaver) this.activity.photoSaver.getValue();
                PhotoTemplateDetailActivity activity2 = this.activity;
                PhotoTemplateInfoItem photoTemplate2 = activity2.photoTemplate;
                photoSaver2.subscribe(photoTemplate2, new DownloadAction(photoSaver2, photoTemplate2, 0));
                return;
            case 2:
                PhotoSaver photoSaver3 = (PhotoSaver) this.activity.photoSaver.getValue();
                PhotoTemplateDetailActivity activity3 = this.activity;
                PhotoTemplateInfoItem photoTemplate3 = activity3.photoTemplate;
                photoSaver3.subscribe(photoTemplate3, new DownloadAction(photoSaver3, photoTemplate3, 1));
                return;
            case 3:
                PhotoTemplateInfoItem photoTemplateInfoItem = this.activity.photoTemplate;
                // With no template loaded, the click does nothing.
                if (photoTemplateInfoItem != null) {
                    new TemplateNameDialog(this.activity, TemplateNameDialog.TemplateType.PHOTO_TEMPLATE, photoTemplateInfoItem.getId()).show();
                    return;
                }
                return;
            default:
                PhotoTemplateInfoItem photoTemplateInfoItem2 = this.activity.photoTemplate;
                if (photoTemplateInfoItem2 != null) {
                    String uid = photoTemplateInfoItem2.getUid();
                    AnalyticsEvent analyticsEvent = AnalyticsEvent.DEEPLINK_SHARE;
                    // Only the event and the "photo" argument are supplied, and the other slots
                    // pass null to the defaults helper. The event is logged before the link is
                    // built and shared.
                    ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, analyticsEvent, null, null, null, null, null, null, "photo", null, 382);
                    // For a uid "abc", the shared link is SHARE_URL followed by "/p/abc".
                    String str = ShareLinks.SHARE_URL + "/p/" + uid;
                    CoroutineBuilders.shareUrl(this.activity, str);
                    return;
                }
                return;
        }
    }
}
