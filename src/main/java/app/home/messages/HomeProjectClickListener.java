/*
 * Click handler for HPhotoFragment buttons, with behaviour chosen by the action id. Id 0 inside a
 * MainActivity shows an interstitial for the HOME_PROJECT_BUTTON screen through AdLauncher, using
 * the saved-open interstitial config, and ActivityCallback with code 1 handles what follows. Id 0
 * in any other activity goes straight to PhotoProjectActivity through EdgeToEdge.relaunchActivity.
 * Any other id reloads the fragment's data when the network is available.
 */
package app.home.messages;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ads.AdConfig2;
import app.ads.AdLauncher;
import app.ads.ScreenType;
import app.callback.ViewUtils;
import app.home.category.ActivityCallback;
import app.window.EdgeToEdge;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.photo.project.PhotoProjectActivity;

public final class HomeProjectClickListener implements View.OnClickListener {
    // 0 opens the projects screen, any other value reloads the fragment's data
    public final int actionId;
    public final HPhotoFragment fragment;

    public HomeProjectClickListener(HPhotoFragment hPhotoFragment, int i) {
        this.actionId = i;
        this.fragment = hPhotoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        final HPhotoFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is detached when
                // the click arrives.
                FragmentActivity activityRequireActivity = fragment.requireActivity();
                activityRequireActivity.getClass();
                if (!(activityRequireActivity instanceof MainActivity)) {
                    FragmentActivity activityRequireActivity2 = fragment.requireActivity();
                    activityRequireActivity2.getClass();
                    EdgeToEdge.relaunchActivity(activityRequireActivity2, PhotoProjectActivity.class, false);
                    break;
                } else {
                    // This cast throws ClassCastException unless MainActivity extends
                    // BaseActivity.
                    BaseActivity baseActivity = (BaseActivity) activityRequireActivity;
                    ScreenType abstractShape = ScreenType.HOME_PROJECT_BUTTON;
                    AdLauncher.showAds(baseActivity, abstractShape, AdConfig2.interstitialExtraSavedOpen, new app.home.category.ActivityCallback(activityRequireActivity, 1));
                    break;
                }
            default:
                // requireContext likewise throws if the fragment is no longer attached.
                Context contextRequireContext = fragment.requireContext();
                contextRequireContext.getClass();
                // The reload happens only while the network is available; otherwise the click
                // does nothing.
                if (ViewUtils.isNetworkAvailable(contextRequireContext)) {
                    fragment.loadData();
                }
                break;
        }
    }
}
