/*
 * Keeps the device's Firebase Cloud Messaging topic subscriptions in step with version 52, and
 * also switches the main screen's tab. The stage field chooses how a task completion is handled.
 * The first completion leaves the stored version's topic, joins vido_v52 and joins two fixed
 * topics. The completion of that vido_v52 subscribe goes to a new stage 1 instance, which stores
 * 52 as the last version.
 */
package app.home;

import app.ads.TabModeListener;
import app.ads4.AppPreferences;
import app.media3.MediaUtils;
import app.ui.binding.MainActivityBinding;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dralatro.ui.screen.home.MainActivity;

import app.util.ListUtils;

import java.util.Objects;

import app.common.AdTraceNames;

public final class TopicSubscriber implements TabModeListener, OnCompleteListener {

    // 1: the version topic subscription finished; any other value: the first completion
    public final int stage;
    public final MainActivity activity;

    public TopicSubscriber(MainActivity activity, int stage) {
        this.stage = stage;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        int stage = this.stage;
        MainActivity activity = this.activity;
        switch (stage) {
            case 1: {
                int defaultTab = MainActivity.defaultTab;
                task.getClass();
                if (task.isSuccessful()) {
                    AppPreferences prefs = MediaUtils.getPreferences(activity);
                    // Stored only after the subscribe succeeded; on failure the old value stays,
                    // so a later default-stage completion repeats the switch.
                    prefs.appLastVersionCodeStore.setValue(prefs, AppPreferences.properties[3], Integer.valueOf(52));
                }
                break;
            }
            default: {
                int defaultTab = MainActivity.defaultTab;
                task.getClass();
                if (task.isSuccessful()) {
                    Objects.toString(task.getResult());
                    AppPreferences prefs2 = MediaUtils.getPreferences(activity);
                    // A stored 0 or less means no earlier topic; a stored 48, for example, leaves
                    // the topic ListUtils.versionTopic builds from 48 and "vido_v", then joins
                    // vido_v52.
                    int intValue = ((Number) prefs2.appLastVersionCodeStore.getValue(prefs2, AppPreferences.properties[3])).intValue();
                    // When 52 is already stored the version topics are untouched, but vido_free
                    // and vido_all are still joined on each successful completion.
                    if (intValue != 52) {
                        // leave the topic of the previously stored version
                        if (intValue > 0) {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(ListUtils.versionTopic(intValue, "vido_v"));
                        }
                        AdTraceNames.INSTANCE.getClass();
                        FirebaseMessaging.getInstance().subscribeToTopic("vido_v52")
                                .addOnCompleteListener(new TopicSubscriber(activity, 1));
                    }
                    AdTraceNames.INSTANCE.getClass();
                    FirebaseMessaging.getInstance().subscribeToTopic("vido_free");
                    FirebaseMessaging.getInstance().subscribeToTopic("vido_all");
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void setMode(int extraFragmentInfos) {
        MainActivity activity = this.activity;
        // The current mode is saved as the previous one before it is replaced; then the pager
        // jumps to the page of that index without animation, and the activity refreshes for the
        // new mode.
        activity.previousFragmentInfos = activity.extraFragmentInfos;
        activity.extraFragmentInfos = extraFragmentInfos;
        ((MainActivityBinding) activity.getBinding3()).viewPager.setCurrentItem(extraFragmentInfos, false);
        activity.updateMode();
    }
}
