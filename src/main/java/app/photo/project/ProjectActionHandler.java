/*
 * Turns item and option callbacks from three screens into actions: photo project item menu
 * choices, taps on a status saver item, and edit options on the share screen. Each instance stores
 * a target object, a list position and an action id, and invoke casts both the target and its
 * argument to the types that id implies. Project menu choices open the editor, duplicate, share or
 * confirm deletion of the item at the stored position, then log an analytics event. Share screen
 * choices log an event and close the screen with an OK result whose boolean extra tells the caller
 * which follow-up was chosen.
 */
package app.photo.project;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import app.callback.ViewUtils;

import app.callback2.OneArgFunction;

import app.colorpicker.dialog.ItemAction;

import app.connectivity.UiHelpersKt;

import app.core2.CoroutineBuilders;


import app.photo.PhotoTemplateInfoItem;

import app.statussaver.StatusSaverFragment;

import app.text2.StringUtils2;

import app.editor.dialogs.EditOptionsSheet;

import app.share.ShareMessages;
import app.share.ShareMessages.MediaType2;

import analytics.ShareAnalytics;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;


import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.screen.photo.project.PhotoProjectActivity;
import com.dralatro.ui.screen.share.ShareActivity;
import com.dralatro.ui.screen.ws.StatusSaverViewActivity;

import java.io.File;

public final class ProjectActionHandler implements OneArgFunction {
    /**
     * Selects the branch in invoke, and so the required runtime type of target and of the invoke
     * argument; 0 and 1 are fixed cases and every other value means the share screen.
     */
    public final int actionId;
    /**
     * A PhotoProjectActivity, StatusSaverFragment or ShareActivity according to actionId; a
     * mismatch throws ClassCastException in invoke.
     */
    public final Object target;
    /**
     * Adapter index for the project menu and the status viewer, and the position text sent with
     * share screen analytics events.
     */
    public final int position;

    public ProjectActionHandler(Object target, int position, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.position = position;
    }

    @Override
    public final Object invoke(Object value) {
        // actionId picks the callback: 0 = photo project item menu, 1 = status saver item, else share screen options
        int actionId = this.actionId;
        // Fallback editor id when the item id is not numeric.
        int noPosition = -1;
        int position = this.position;
        Object target = this.target;
        switch (actionId) {
            case 0:
                {
                    PhotoProjectActivity activity = (PhotoProjectActivity) target;
                    ItemAction action = (ItemAction) value;
                    int defaultMode = PhotoProjectActivity.defaultMode;
                    action.getClass();
                    // getOrNull yields null for an out-of-range position, for example position 5
                    // in a list of 3, so a stale position returns Unit without acting or logging.
                    PhotoTemplateInfoItem item = (PhotoTemplateInfoItem) CollectionsKt.getOrNull(activity.getAdapter().getItems(), position);
                    Unit result;
                    if (item == null) {
                        result = Unit.INSTANCE;
                    } else {
                        String actionName;
                        switch (action) {
                            case EDIT:
                                {
                                    String path = item.getPath();
                                    // A numeric id such as "12" gives 12; a non-numeric id such as
                                    // "abc" gives null, so the editor receives -1.
                                    Integer integer = StringsKt.toIntOrNull(item.getId());
                                    activity.openEditor(integer != null ? integer.intValue() : noPosition,
                                            new File(path));
                                    actionName = "edit";
                                    break;
                                }
                            case DUPLICATE:
                                {
                                    // The item is looked up again at the same position and the
                                    // save coroutine starts only if it is still present; it runs
                                    // in the activity's lifecycle scope, so it is tied to that
                                    // lifecycle.
                                    PhotoTemplateInfoItem duplicateItem = (PhotoTemplateInfoItem) CollectionsKt.getOrNull(activity.getAdapter().getItems(), position);
                                    if (duplicateItem != null) {
                                        new PhotoProjectSaveCoroutine(duplicateItem, activity, position)
                                                .start(CoroutineBuilders.getLifecycleScope(activity));
                                    }
                                    actionName = "duplicate";
                                    break;
                                }
                            case SHARE:
                                {
                                    PhotoTemplateInfoItem shareItem = (PhotoTemplateInfoItem) CollectionsKt.getOrNull(activity.getAdapter().getItems(), position);
                                    if (shareItem != null) {
                                        String thumb = shareItem.getThumb();
                                        // getClass() throws NullPointerException on a null
                                        // thumbnail path before any intent work begins.
                                        thumb.getClass();
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.SEND");
                                            intent.putExtra("android.intent.extra.SUBJECT",
                                                    activity.getString(R.string.app_name));
                                            ShareMessages shareMessages = ShareMessages.instance;
                                            // Any path that isViewUtils.isImage rejects is shared
                                            // as video, which also picks the message text.
                                            MediaType2 mediaType2 = ViewUtils.isImage(thumb)
                                                    ? MediaType2.IMAGE
                                                    : MediaType2.VIDEO;
                                            shareMessages.getClass();
                                            intent.putExtra("android.intent.extra.TEXT",
                                                    ShareMessages.getShareMessage(mediaType2));
                                            intent.setType(StringUtils2.hasExtension(thumb,
                                                    "pdf", false) ? "application/pdf"
                                                    : (mediaType2 == MediaType2.VIDEO ? "video/*" : "image/*"));
                                            // Flag value 1 is
                                            // Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets
                                            // the receiving app read the content URI passed below.
                                            intent.setFlags(1);
                                            intent.putExtra("android.intent.extra.STREAM",
                                                    FileProvider.getUriForFile(activity,
                                                    activity.getApplicationContext().getPackageName() + ".provider",
                                                    new File(thumb)));
                                            Intent chooser = Intent.createChooser(intent,
                                                    activity.getString(R.string.share_title));
                                            chooser.getClass();
                                            activity.startActivity(chooser);
                                        } catch (Exception e) {}
                                    }
                                    actionName = "share";
                                    break;
                                }
                            case DELETE:
                                // Deletion is deferred to the dialog: only the "Yes" button gets a
                                // listener, built with the activity and position; "No" has no
                                // listener.
                                UiHelpersKt.showAlertDialog(activity, "Delete",
                                        "Are you sure to delete this project?", "Yes",
                                        new DialogChoiceListener(activity,
                                        position), "No", null, true);
                                actionName = "delete";
                                break;
                            // An unrecognised action returns null instead of Unit,
                            // and it skips the analytics event.
                            default:
                                return null;
                        }
                        ShareAnalytics.Singleton2.INSTANCE.getClass();
                        // Reached after each of the four handled actions, with actionName telling
                        // them apart in the PHOTO_PROJECT_OPTION_CLICK event.
                        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE,
                                AnalyticsEvent.PHOTO_PROJECT_OPTION_CLICK, null, null, null, null, null, null, actionName, null,
                                382);
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
            case 1:
                {
                    StatusSaverFragment fragment = (StatusSaverFragment) target;
                    Boolean flag = (Boolean) value;
                    // requireContext throws if the fragment is not attached, so the viewer starts
                    // only from an attached fragment.
                    Context context = fragment.requireContext();
                    Intent intent = new Intent(fragment.getContext(),
                            StatusSaverViewActivity.class);
                    // The viewer receives the fragment's status source id under "selectedValue"
                    // and the tapped index under "pos".
                    intent.putExtra("selectedValue", fragment.statusSourceId);
                    intent.putExtra("pos", position);
                    context.startActivity(intent);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ShareActivity activity = (ShareActivity) target;
                    EditOptionsSheet.EditAction editAction = (EditOptionsSheet.EditAction) value;
                    ShareActivity.Companion companion = ShareActivity.Companion;
                    editAction.getClass();
                    // All three handled cases log an event tagged with templateId and the position
                    // text, then finish with RESULT_OK (-1) and one boolean extra; any other
                    // action leaves the screen open.
                    switch (editAction) {
                        case RE_EDIT:
                            {
                                ShareAnalytics analytics = ShareAnalytics.INSTANCE;
                                String templateId = activity.templateId;
                                String positionText = String.valueOf(position);
                                analytics.getClass();
                                // A null templateId throws here, before the event is logged or the
                                // result is set.
                                templateId.getClass();
                                positionText.getClass();
                                ShareAnalytics.trackEvent$default(analytics,
                                        AnalyticsEvent.VIDEO_TEMPLATE_EXPORTED_RE_EDIT,
                                        templateId, null, null, null, positionText, null, null, null, 476);
                                Intent intent = new Intent();
                                // "re" marks re-edit for the activity that receives this result.
                                intent.putExtra("re", true);
                                Unit unitResult = Unit.INSTANCE;
                                activity.setResult(-1, intent);
                                activity.finish();
                                break;
                            }
                        case RE_CREATE:
                            {
                                ShareAnalytics analytics = ShareAnalytics.INSTANCE;
                                String templateId = activity.templateId;
                                String positionText = String.valueOf(position);
                                analytics.getClass();
                                templateId.getClass();
                                positionText.getClass();
                                ShareAnalytics.trackEvent$default(analytics,
                                        AnalyticsEvent.VIDEO_TEMPLATE_EXPORTED_RE_CREATE,
                                        templateId, null, null, null, positionText, null, null, null, 476);
                                Intent intent = new Intent();
                                // "rc" marks re-create for the activity that receives this result.
                                intent.putExtra("rc", true);
                                Unit unitResult = Unit.INSTANCE;
                                activity.setResult(-1, intent);
                                activity.finish();
                                break;
                            }
                        case EDIT_IN_VIDEO_EDITOR:
                            {
                                ShareAnalytics analytics = ShareAnalytics.INSTANCE;
                                String templateId = activity.templateId;
                                String positionText = String.valueOf(position);
                                analytics.getClass();
                                templateId.getClass();
                                positionText.getClass();
                                ShareAnalytics.trackEvent$default(analytics,
                                        AnalyticsEvent.VIDEO_TEMPLATE_EXPORTED_EDIT_IN_VE,
                                        templateId, null, null, null, positionText, null, null, null, 476);
                                Intent intent = new Intent();
                                // "eive" marks editing in the video editor for the activity that
                                // receives this result.
                                intent.putExtra("eive", true);
                                Unit unitResult = Unit.INSTANCE;
                                activity.setResult(-1, intent);
                                activity.finish();
                                break;
                            }
                        default:
                            break;
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
