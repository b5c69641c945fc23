/*
 * Handles clicks on the template details screen, with one listener per action code fixed at
 * construction. Code 0 goes back, and 1 opens a naming dialog for the current template. Code 2
 * toggles autoplay and keeps the play button and player in step. Any other code logs a share click
 * and then shares a link built from the template's temp path. Every branch reads its state from
 * the held activity, and the dialog and link steps stop quietly when the template is null.
 */
package app.preview;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import analytics.ShareAnalytics;

import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;

import app.share.ShareLinks;

import app.ui.binding.ActivityTemplateDetailsBinding;

import app.editor.dialogs.TemplateNameDialog;

import app.core2.CoroutineBuilders;

import video.api.MediaItem;

import app.callback.ViewUtils;

import java.util.Objects;

public final class TemplateDetailsClickListener implements View.OnClickListener {
    public final int action;
    public final TemplateDetailsActivity activity;

    public TemplateDetailsClickListener(TemplateDetailsActivity templateDetailsActivity, int i) {
        this.action = i;
        this.activity = templateDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                final TemplateDetailsActivity templateDetailsActivity = this.activity;
                templateDetailsActivity.onBackPressed();
                return;
            }
            case 1: {
                TemplateDetailsActivity templateDetailsActivity = this.activity;
                MediaItem template = templateDetailsActivity.template;
                if (template != null) {
                    // Objects.requireNonNull throws a NullPointerException here if the template
                    // has no id, so the dialog is never shown with a null id.
                    new TemplateNameDialog(templateDetailsActivity, TemplateNameDialog.TemplateType.VIDEO_TEMPLATE,
                            Objects.requireNonNull(template.getId())).show();
                    return;
                }
                return;
            }
            case 2: {
                TemplateDetailsActivity templateDetailsActivity = this.activity;
                // The flag flips first so every later getAutoPlay read sees the new value. For
                // example, false becomes true, which selects the button, rewinds a finished player
                // and then starts it.
                templateDetailsActivity.setAutoPlay(!templateDetailsActivity.getAutoPlay());
                AppCompatImageView appCompatImageView = ((ActivityTemplateDetailsBinding) templateDetailsActivity.getBinding()).playButton;
                boolean selected = templateDetailsActivity.getAutoPlay();
                // getClass acts as a null check that throws before the button state is set.
                appCompatImageView.getClass();
                ViewUtils.setSelected(appCompatImageView, selected);
                // Restart from the beginning when playback had already ended (state 4)
                if (templateDetailsActivity.getAutoPlay() && templateDetailsActivity.getPlayer() != null
                        && templateDetailsActivity.getPlayer().getPlaybackState() == 4) {
                    if (templateDetailsActivity.getPlayer() != null) {
                        templateDetailsActivity.getPlayer().seekTo(0L);
                    }
                }
                // With no player only the flag and button change; playback is left alone.
                if (templateDetailsActivity.getPlayer() != null) {
                    templateDetailsActivity.getPlayer().setPlayWhenReady(templateDetailsActivity.getAutoPlay());
                    return;
                }
                return;
            }
            default: {
                final TemplateDetailsActivity templateDetailsActivity = this.activity;
                ShareAnalytics shareAnalytics = ShareAnalytics.INSTANCE;
                MediaItem template = templateDetailsActivity.template;
                String templateId = template != null ? template.getId() : null;
                if (templateId == null) {
                    // A missing template or id is logged as "0" rather than skipped, so the click
                    // is always tracked.
                    templateId = "0";
                }
                FromSource fromSource = templateDetailsActivity.getFragmentInfo();
                // These getClass calls throw if either value is null, which happens before the
                // event is tracked.
                shareAnalytics.getClass();
                fromSource.getClass();
                // The click is tracked before any link is built, so it is logged even when no link
                // can be shared.
                ShareAnalytics.trackEvent$default(shareAnalytics, AnalyticsEvent.VIDEO_TEMPLATE_DETAIL_SHARE_CLICK, templateId, fromSource, null, null, null, null, null, null, 504);
                MediaItem sharedTemplate = templateDetailsActivity.template;
                if (sharedTemplate != null) {
                    String tempPath = sharedTemplate.getTempPath();
                    if (tempPath != null) {
                        // The temp path's last segment becomes the link slug. For example, a path
                        // ending in "/clips/abc.mp4" yields ShareLinks.SHARE_URL + "/v/abc.mp4".
                        Uri uri = Uri.parse(tempPath);
                        uri.getClass();
                        ShareLinks shareLinks = ShareLinks.INSTANCE;
                        String lastPathSegment = uri.getLastPathSegment();
                        if (lastPathSegment == null) {
                            // Without a last segment the link still goes out, ending in "/v/".
                            lastPathSegment = "";
                        }
                        shareLinks.getClass();
                        // The deeplink event is tagged "video" and is logged just before the share
                        // call.
                        ShareAnalytics.trackEvent$default(shareAnalytics, AnalyticsEvent.DEEPLINK_SHARE, null, null, null, null, null, null, "video", null, 382);
                        CoroutineBuilders.shareUrl(templateDetailsActivity, ShareLinks.SHARE_URL + "/v/" + lastPathSegment);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
