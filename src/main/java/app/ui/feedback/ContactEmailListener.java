/*
 * Opens one of two destinations when a contact-screen view is clicked. Mode 0 relaunches the
 * feedback screen. Any other mode builds an email intent to apply as a template designer, with the
 * support address taken from remote config when present. When a Gmail handler is installed it is
 * pinned as the target, and if launching fails for any reason a system chooser is shown.
 */
package app.ui.feedback;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.dralatro.ui.screen.extra.ContactUsActivity;
import com.dralatro.ui.screen.extra.FeedbackActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.config4.AppConfig;
import app.settings2.AppData;
import app.text2.LayerNameMatcher;
import app.text2.StringUtils2;
import app.window.EdgeToEdge;

public final class ContactEmailListener implements View.OnClickListener {

    /**
     * Selects the action in onClick: 0 opens feedback, and every other value, including negatives,
     * sends the email.
     */
    public final int mode;
    public final ContactUsActivity activity;

    public ContactEmailListener(ContactUsActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final int mode = this.mode;
        final ContactUsActivity activity = this.activity;
        switch (mode) {
            case 0:
                EdgeToEdge.relaunchActivity(activity, FeedbackActivity.class, false);
                return;

            default:
                final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                // Fallback recipient, kept unless remote config, its app data and its support
                // email are all non-null.
                String recipient = "contact@support.example";
                final AppConfig captionTouchHelper = activity.getApp().remoteConfig;
                if (captionTouchHelper != null) {
                    final AppData appData = captionTouchHelper.getAppData();
                    if (appData != null) {
                        final String content = appData.getSupportEmail();
                        if (content != null) {
                            recipient = content;
                        }
                    }
                }
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
                // Needed when the intent may be started outside an existing task.
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Apply to become a template-designer ");
                emailIntent.putExtra(Intent.EXTRA_TEXT,
                        "Name :- \n\nContact no :- \n\n\n\n\n\n(note: Attach your work files)");
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    // getClass() throws NullPointerException on null, which the catch below turns
                    // into the chooser fallback.
                    packageManager.getClass();
                    List<ResolveInfo> activities = packageManager.queryIntentActivities(emailIntent, 0);
                    activities.getClass();
                    // No match leaves gmailInfo null, so the intent stays implicit and Android
                    // resolves it.
                    Iterator iterator = ((Iterable) activities).iterator();
                    ResolveInfo gmailInfo = null;

                    // Prefer a Gmail handler when one can take the intent
                    while (iterator.hasNext()) {
                        final ResolveInfo candidate = (ResolveInfo) iterator.next();
                        final String packageName = candidate.activityInfo.packageName;
                        packageName.getClass();
                        // A later match overwrites an earlier one, so the last matching handler in
                        // the query order wins.
                        if (StringUtils2.endsWith(packageName, ".gm", false)) {
                            gmailInfo = candidate;
                        } else {
                            // A handler whose package doesn't end in ".gm" still counts if its
                            // activity name holds "gmail" in any letter case, because the name is
                            // lowercased before the check.
                            final String name = candidate.activityInfo.name;
                            name.getClass();
                            final String lowerCase = name.toLowerCase(Locale.ROOT);
                            lowerCase.getClass();
                            if (LayerNameMatcher.contains(lowerCase, "gmail", false)) {
                                gmailInfo = candidate;
                            }
                        }
                    }

                    if (gmailInfo != null) {
                        ActivityInfo activityInfo = gmailInfo.activityInfo;
                        // Setting the class makes the intent explicit, so the system skips its own
                        // handler picker.
                        emailIntent.setClassName(activityInfo.packageName, activityInfo.name);
                    }

                    activity.startActivity(emailIntent);
                } catch (Exception e) {
                    final Intent chooserIntent = Intent.createChooser(emailIntent, "Send email...");
                    // This check is outside the try, so a null here propagates to the caller.
                    chooserIntent.getClass();
                    activity.startActivity(chooserIntent);
                }
                return;
        }
    }
}
