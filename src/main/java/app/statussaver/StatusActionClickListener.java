/*
 * Handles a click on one of the status viewer's action buttons, choosing by actionType whether to
 * share the current item through a system chooser, share it straight to one messaging app's
 * package, or save it. Each path first logs an analytics event, then reads the activity's current
 * item and does nothing more when it is null. Items come in two shapes: ModelWhatsAppStatus
 * carries a file path, which is turned into a content URI through the app's FileProvider, while
 * ModelWhatsAppStatus12 already carries a content URI and a MIME type. Saving copies path-based
 * items through StatusStorage and streams URI-based items into a DCIM subfolder through
 * CoroutineBuilders.saveStatus.
 */
package app.statussaver;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import app.dispatch2.ArgDispatcher;
import app.core2.CoroutineBuilders;
import app.status.StatusStorage;
import analytics.ShareAnalytics;

import com.google.android.material.snackbar.Snackbar;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.model.ModelWhatsAppStatus;
import com.dralatro.particle.ly.lyrical.status.maker.model.ModelWhatsAppStatus12;
import com.dralatro.particle.ly.lyrical.status.maker.receiver.ShareCallBackWSBR;
import com.dralatro.ui.screen.ws.StatusSaverViewActivity;

import util.ListUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class StatusActionClickListener implements View.OnClickListener {
    // 0 shares through a chooser, 1 shares to WhatsApp, any other value saves the status
    public final int actionType;
    /**
     * Source of the current item, and the context that starts every intent, toast and snackbar
     * below.
     */
    public final StatusSaverViewActivity activity;

    public StatusActionClickListener(StatusSaverViewActivity statusSaverViewActivity, int i) {
        this.actionType = i;
        this.activity = statusSaverViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Uri uri;
        Uri shareUri = null;
        // Any actionType besides 0 and 1 falls to the default branch, so both 2 and -1 save.
        switch (this.actionType) {
            case 0:
                StatusSaverViewActivity statusSaverViewActivity = this.activity;
                // Only selectedValue 0 is logged as recent; every other value, such as 1, is
                // logged as saved.
                String source = statusSaverViewActivity.selectedValue == 0 ? "recent" : "saved";
                ShareAnalytics.Singleton4.INSTANCE.getClass();
                // The trailing int is the Kotlin default-argument mask telling trackEvent which
                // parameters take their defaults; the source string is one of the values passed
                // explicitly.
                ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.STATUS_WAPP_MORE_SHARE, null, null, null, null, null, null, source, null, 382);
                StatusSaverViewActivity chooserActivity = this.activity;
                Object currentItemData = chooserActivity.getCurrentItemData();
                // With no current item nothing is shared, though the event above has already been
                // logged.
                if (currentItemData != null) {
                    // A URI-backed item keeps its own URI and skips to the intent built after the
                    // else block.
                    if (currentItemData instanceof ModelWhatsAppStatus12) {
                        shareUri = ((ModelWhatsAppStatus12) currentItemData).uri;
                    } else {
                        if (currentItemData instanceof ModelWhatsAppStatus) {
                            // Path-backed items need a content URI from the FileProvider whose
                            // authority makeAuthority builds from the package name and .provider,
                            // since the receiving app cannot open the raw path. An item of neither
                            // type leaves shareUri null.
                            shareUri = FileProvider.getUriForFile(chooserActivity, ListUtils.makeAuthority(chooserActivity.getPackageName(), ".provider"), new File(((ModelWhatsAppStatus) currentItemData).path));
                        }
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("video/*");
                        intent.putExtra("android.intent.extra.SUBJECT", "Download Videos for Reelmint");
                        intent.putExtra("android.intent.extra.STREAM", shareUri);
                        intent.putExtra("android.intent.extra.TEXT", "Downloaded with https://reelmint.example");
                        // Flag 1 grants the receiving app read access to the content URI in
                        // EXTRA_STREAM; without it the target could not open the file.
                        intent.addFlags(1);
                        // The chooser reports the picked target to ShareCallBackWSBR through a
                        // broadcast PendingIntent, created mutable on API 31 and up, where a
                        // mutability flag is required, and one-shot on older versions.
                        chooserActivity.startActivity(Intent.createChooser(intent, "Choose one...", PendingIntent.getBroadcast(chooserActivity, 0, new Intent(chooserActivity, ShareCallBackWSBR.class), Build.VERSION.SDK_INT >= 31 ? 33554432 : 1073741824).getIntentSender()));
                        return;
                    }
                    // Same intent as the path branch above, here carrying the item's own URI.
                    uri = shareUri;
                    Intent statusIntent = new Intent("android.intent.action.SEND");
                    statusIntent.setType("video/*");
                    statusIntent.putExtra("android.intent.extra.SUBJECT", "Download Videos for Reelmint");
                    statusIntent.putExtra("android.intent.extra.STREAM", uri);
                    statusIntent.putExtra("android.intent.extra.TEXT", "Downloaded with https://reelmint.example");
                    statusIntent.addFlags(1);
                    chooserActivity.startActivity(Intent.createChooser(statusIntent, "Choose one...", PendingIntent.getBroadcast(chooserActivity, 0, new Intent(chooserActivity, ShareCallBackWSBR.class), Build.VERSION.SDK_INT >= 31 ? 33554432 : 1073741824).getIntentSender()));
                    return;
                }
                return;
            case 1:
                StatusSaverViewActivity whatsAppTabActivity = this.activity;
                String whatsAppSource = whatsAppTabActivity.selectedValue == 0 ? "recent" : "saved";
                ShareAnalytics.Singleton4.INSTANCE.getClass();
                ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.STATUS_WAPP_W_SHARE, null, null, null, null, null, null, whatsAppSource, null, 382);
                StatusSaverViewActivity whatsAppActivity = this.activity;
                Object sharedItem = whatsAppActivity.getCurrentItemData();
                if (sharedItem != null) {
                    if (sharedItem instanceof ModelWhatsAppStatus12) {
                        uri = ((ModelWhatsAppStatus12) sharedItem).uri;
                    } else {
                        // Same URI choice as the chooser path; an item of neither type leaves uri
                        // null.
                        uri = sharedItem instanceof ModelWhatsAppStatus ? FileProvider.getUriForFile(whatsAppActivity, ListUtils.makeAuthority(whatsAppActivity.getPackageName(), ".provider"), new File(((ModelWhatsAppStatus) sharedItem).path)) : null;
                    }
                    // Root view is captured up front so the snackbar can anchor to it if the
                    // launch fails.
                    ConstraintLayout constraintLayout = whatsAppActivity.getBinding().root;
                    Intent whatsAppIntent = new Intent("android.intent.action.SEND");
                    // Restricting the intent to one package means no chooser appears, and the
                    // launch throws ActivityNotFoundException when that package is not installed.
                    whatsAppIntent.setPackage("com.whatsapp");
                    whatsAppIntent.setType("video/*");
                    whatsAppIntent.putExtra("android.intent.extra.SUBJECT", "Download Videos for Reelmint");
                    whatsAppIntent.putExtra("android.intent.extra.TEXT", "Downloaded with https://reelmint.example");
                    whatsAppIntent.putExtra("android.intent.extra.STREAM", uri);
                    // setFlags replaces all flags with FLAG_ACTIVITY_NEW_TASK, and only then does
                    // addFlags add the read-URI grant; swapping the two calls would drop the
                    // grant.
                    whatsAppIntent.setFlags(268435456);
                    whatsAppIntent.addFlags(1);
                    try {
                        whatsAppActivity.startActivity(whatsAppIntent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Snackbar snackbar = Snackbar.make(constraintLayout, "Install WhatsApp first", -1);
                        View snackbarView = snackbar.getView();
                        ViewGroup.LayoutParams layoutParams = snackbarView.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(20, 0, 20, 20);
                            snackbarView.requestLayout();
                        }
                        // The background drawable is loaded from the application's resources
                        // rather than the activity's.
                        Resources resources = App.getInstance().getResources();
                        snackbarView.setBackground(resources.getDrawable(R.drawable.bg_snack_bar, null));
                        snackbarView.bringToFront();
                        snackbar.show();
                        return;
                    }
                } else {
                    return;
                }
            default:
                ShareAnalytics.Singleton4.INSTANCE.getClass();
                // No source string is passed here, hence a different default mask from the two
                // share paths.
                ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.STATUS_WAPP_SAVE, null, null, null, null, null, null, null, null, 510);
                StatusSaverViewActivity saveActivity = this.activity;
                Object savedItem = saveActivity.getCurrentItemData();
                if (savedItem != null) {
                    if (savedItem instanceof ModelWhatsAppStatus) {
                        ModelWhatsAppStatus modelWhatsAppStatus = (ModelWhatsAppStatus) savedItem;
                        // isStatusRecord decides by file name alone whether this status was saved
                        // before; a match only shows a toast.
                        if (StatusStorage.isStatusRecord(modelWhatsAppStatus.fileName)) {
                            Toast.makeText(saveActivity, "Already saved", 0).show();
                            return;
                        } else {
                            String statusPath = modelWhatsAppStatus.path;
                            // The copy is started with execute and not awaited, so this method
                            // returns before it finishes.
                            new StatusStorage.CopyTask(statusPath, null).execute(new Void[0]);
                            return;
                        }
                    } else if (savedItem instanceof ModelWhatsAppStatus12) {
                        long currentTimeMillis = System.currentTimeMillis();
                        ModelWhatsAppStatus12 modelWhatsAppStatus12 = (ModelWhatsAppStatus12) savedItem;
                        String mimeType = modelWhatsAppStatus12.mimeType;
                        // Only a MIME type equal to video/mp4, ignoring case, gets .mp4; every
                        // other type, video or image, gets .jpg. At 12345 ms with VIDEO/MP4 the
                        // name ends in _12345.mp4.
                        String fileName = "Reelmint_" + currentTimeMillis + "." + (mimeType.compareToIgnoreCase("video/mp4") == 0 ? "mp4" : "jpg");
                        try {
                            // A FileNotFoundException here is caught below and reported to the
                            // user.
                            ParcelFileDescriptor openFileDescriptor = saveActivity.getContentResolver().openFileDescriptor(modelWhatsAppStatus12.uri, "r", null);
                            // A null descriptor skips the save and reaches the return below
                            // without any message.
                            if (openFileDescriptor != null) {
                                // The stream is handed on to saveStatus and is not closed in this
                                // method.
                                FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor());
                                mimeType.getClass();
                                ArgDispatcher firstDispatcher = new ArgDispatcher(17);
                                ArgDispatcher secondDispatcher = new ArgDispatcher(18);
                                // Relative path of the DCIM subfolder Vido/Status, ending in a
                                // separator.
                                String relativePath = Environment.DIRECTORY_DCIM + File.separator + "Vido" + File.separator + "Status" + File.separator;
                                CoroutineBuilders.saveStatus(saveActivity, fileName, fileInputStream, mimeType, firstDispatcher, secondDispatcher, relativePath);
                                return;
                            }
                        } catch (FileNotFoundException e) {
                            Toast.makeText(saveActivity, "Status file not found", 0).show();
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as is without a
        // checked-exception check, and no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
