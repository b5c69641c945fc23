/*
 * Dispatches the main activity's home-screen click handlers and async result callbacks through one
 * OneArgFunction, with the integer id fixed at construction choosing the branch. View-taking
 * branches open other screens, web pages, the store page or a share chooser, or close the drawer,
 * while the later branches take a Boolean from a callback. Branch 8 takes a readiness flag, then
 * builds views, applies remote-config flags and starts the update check, the ad SDKs and the home
 * ad. Handlers create further instances of this class with ids 9 and 10 for the ad-load result and
 * the offline dialog result. State is shared through public fields of the activity such as
 * fragmentInfo and fromPicKey.
 */
package app.home;

import common.CommonValues.UnitResult;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.callback.PackageUtils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.unity3d.ads.UnityAds;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.ui.screen.extra.BrowserActivity;
import com.dralatro.ui.screen.extra.ContactUsActivity;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.ws.StatusSaverHomeActivity;


import com.google.android.gms.tasks.Task;

import app.ads6.AdLoader2;

import app.ui.binding.MainActivityBinding;

import app.settings2.AppData;
import app.settings2.NavState;

import app.config4.AppConfig;

import app.ui.actionrow.ActionItemView;

import app.callback2.FunctionProvider;

import app.ads.AdConfig2;

import app.core2.CoroutineBuilders;

import app.ads8.AppOpenAdManager;

import ads.unity.AdManager;
import ads.unity.UnityInitListener;

import app.editor.dialogs.BaseDialog;
import app.editor.dialogs.ExitConfirmDialog;

import app.window.EdgeToEdge;

/**
 * Click and result callbacks of {@link MainActivity}; the action id picks which one runs.
 */
public final class MainActionHandler implements FunctionProvider.OneArgFunction {
    /**
     * Selects the branch of invoke; 0 to 9 have their own cases, and any other value, including
     * the 10 passed for the offline dialog, falls to the default branch.
     */
    public final int $$delegateId;
    /**
     * Every branch reads or writes this activity's binding and public fields; it is never checked
     * for null.
     */
    public final MainActivity activity;

    public MainActionHandler(MainActivity mainActivity, int i) {
        this.$$delegateId = i;
        this.activity = mainActivity;
    }

    /**
     * obj is cast per branch: ids 0 to 6 expect a View and 7 onward a Boolean, so a wrong type
     * throws ClassCastException and a null Boolean throws NullPointerException on unboxing; every
     * branch returns UnitResult.INSTANCE.
     */
    @Override // app.callback2.FunctionProvider.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.$$delegateId) {
            case 0:
                View it = (View) obj;
                int i = MainActivity.defaultTab;
                MainActivity mainActivity = this.activity;
                // The clicked view is not used; only the target screen matters.
                EdgeToEdge.relaunchActivity(mainActivity, StatusSaverHomeActivity.class, false);
                return UnitResult.INSTANCE;
            case 1:
                View it2 = (View) obj;
                int i2 = MainActivity.defaultTab;
                MainActivity mainActivity2 = this.activity;
                // The flag is set first, then the drawer is closed; when the drawer is already
                // closed neither happens.
                if (((MainActivityBinding) mainActivity2.getBinding()).drawerLayout.isOpen()) {
                    mainActivity2.selectTabOnDrawerOpen = true;
                    ((MainActivityBinding) mainActivity2.getBinding()).drawerLayout.close();
                }
                return UnitResult.INSTANCE;
            case 2:
                View it3 = (View) obj;
                int i3 = MainActivity.defaultTab;
                MainActivity mainActivity3 = this.activity;
                EdgeToEdge.relaunchActivity(mainActivity3, ContactUsActivity.class, false);
                return UnitResult.INSTANCE;
            case 3:
                View it4 = (View) obj;
                int i4 = MainActivity.defaultTab;
                MainActivity mainActivity4 = this.activity;
                // Stores the clicked view so the offline dialog's callback, id 10 in the default
                // branch, can call performClick on it and repeat this action.
                mainActivity4.fragmentInfo = it4;
                if (mainActivity4.checkForInternet()) {
                    BrowserActivity.Launcher companion = BrowserActivity.Launcher;
                    MainActivity mainActivity5 = this.activity;
                    StringBuilder sb = new StringBuilder();
                    // The base URL is appended with no separator, so it must end in a slash: a
                    // base of X/ gives X/terms_and_condition.html.
                    sb.append(mainActivity5.getApp().getApiClient().baseUrl);
                    sb.append("terms_and_condition.html");
                    companion.launch(mainActivity5, "Terms And Conditions", sb.toString());
                } else {
                    MainActivity mainActivity6 = this.activity;
                    // Offline path: the dialog is kept in fromPicKey so the default branch can
                    // dismiss it, and its result comes back through a new handler with id 10.
                    mainActivity6.fromPicKey = new ExitConfirmDialog(mainActivity6, "Cancel", new MainActionHandler(this.activity, 10));
                    BaseDialog baseDialog = this.activity.fromPicKey;
                    baseDialog.show();
                }
                return UnitResult.INSTANCE;
            case 4:
                View it5 = (View) obj;
                int i5 = MainActivity.defaultTab;
                MainActivity mainActivity7 = this.activity;
                // Same flow as the terms branch, with privacy_policy.html as the page.
                mainActivity7.fragmentInfo = it5;
                if (mainActivity7.checkForInternet()) {
                    BrowserActivity.Launcher companion2 = BrowserActivity.Launcher;
                    MainActivity mainActivity8 = this.activity;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(mainActivity8.getApp().getApiClient().baseUrl);
                    sb2.append("privacy_policy.html");
                    companion2.launch(mainActivity8, "Privacy Policy", sb2.toString());
                } else {
                    MainActivity mainActivity9 = this.activity;
                    mainActivity9.fromPicKey = new ExitConfirmDialog(mainActivity9, "Cancel", new MainActionHandler(this.activity, 10));
                    BaseDialog baseDialog2 = this.activity.fromPicKey;
                    baseDialog2.show();
                }
                return UnitResult.INSTANCE;
            case 5:
                View it6 = (View) obj;
                int i6 = MainActivity.defaultTab;
                CoroutineBuilders.openOwnStorePage(this.activity);
                return UnitResult.INSTANCE;
            case 6:
                View it7 = (View) obj;
                int i9 = MainActivity.defaultTab;
                Intent intent = new Intent("android.intent.action.SEND");
                // The share text ends with a store link built from the running package name, so it
                // follows whatever application id the build uses.
                intent.putExtra("android.intent.extra.TEXT", "Make your own photos to lyrical and particle video. https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
                intent.setType("text/plain");
                try {
                    // startActivity can throw, for example ActivityNotFoundException when nothing
                    // handles the intent; the exception is only logged, so the click then has no
                    // visible effect.
                    this.activity.startActivity(Intent.createChooser(intent, "Share App"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return UnitResult.INSTANCE;
            case 7:
                boolean flag = ((Boolean) obj).booleanValue();
                MainActivity mainActivity10 = this.activity;
                // True values are ignored until case 8 has set isReady, and false values are
                // always ignored.
                if (mainActivity10.isReady && flag) {
                    mainActivity10.refreshState();
                }
                return UnitResult.INSTANCE;
            case 8:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MainActivity mainActivity11 = this.activity;
                // Only a true result sets isReady; a false one leaves it unchanged, yet the setup
                // below runs in both cases.
                if (booleanValue) {
                    mainActivity11.isReady = true;
                } else {
                    int i10 = MainActivity.defaultTab;
                }
                mainActivity11.initViews();
                // The action item row is shown only when remote config, its app data and nav state
                // all exist and getNav() is true; any missing level hides it.
                ActionItemView actionItemView = mainActivity11.actionItemView;
                if (actionItemView != null) {
                    AppConfig appConfig3 = mainActivity11.getApp().remoteConfig;
                    AppData appData = appConfig3 != null ? appConfig3.getAppData() : null;
                    NavState navState;
                    PackageUtils.ViewUtils.setVisible(actionItemView, (appData == null || (navState = appData.getNavState()) == null || !navState.getNav()) ? false : true);
                }
                AppConfig appConfig4 = mainActivity11.getApp().remoteConfig;
                AppData appData2 = appConfig4 != null ? appConfig4.getAppData() : null;
                // Missing remote config or app data counts as disabled and goes to
                // checkForUpdate(); only an enabled flag reads the update info task and passes its
                // success result to UpdateCheckLambda with id 1.
                if (appData2 == null || !appData2.isUpdateEnabled()) {
                    mainActivity11.checkForUpdate();
                } else {
                    Task updateTask = mainActivity11.getBinding2().getAppUpdateInfo();
                    UpdateCheckLambda updateCheckLambda = new UpdateCheckLambda(mainActivity11, 1);
                    updateTask.addOnSuccessListener(updateCheckLambda::invoke);
                }
                if (AdConfig2.unityEnabled) {
                    // Unity Ads is initialized with the application instance, while
                    // UnityInitListener receives the activity.
                    UnityAds.initialize(App.Companion.getInstance(), AdManager.gameId, false, new UnityInitListener(mainActivity11));
                }
                // With a network, the ad area is made visible (0 is View.VISIBLE) before loading;
                // each setVisibility is wrapped so a failure there does not stop the ad load.
                if (mainActivity11.isNetworkAvailable()) {
                    if (AdConfig2.bannerHomeNew || AdConfig2.nativeBannerHomeNew) {
                        ShimmerFrameLayout shimmerFrameLayout = ((MainActivityBinding) mainActivity11.getBinding()).mShimmerViewContainer;
                        try {
                            shimmerFrameLayout.setVisibility(0);
                        } catch (Exception unused) {
                        }
                        FrameLayout frameLayout = ((MainActivityBinding) mainActivity11.getBinding()).frameLayout;
                        try {
                            frameLayout.setVisibility(0);
                        } catch (Exception unused2) {
                        }
                        View divider = ((MainActivityBinding) mainActivity11.getBinding()).divider;
                        try {
                            divider.setVisibility(0);
                        } catch (Exception unused3) {
                        }
                        AdLoader2 adLoader = (AdLoader2) mainActivity11.adLoader.getValue();
                        FrameLayout frameLayout2 = ((MainActivityBinding) mainActivity11.getBinding()).frameLayout;
                        ShimmerFrameLayout shimmerFrameLayout2 = ((MainActivityBinding) mainActivity11.getBinding()).mShimmerViewContainer;
                        // The load result reaches case 9 of a new handler, which hides the ad area
                        // again when loading fails.
                        AdLoader2.loadScreen$default(adLoader, mainActivity11, frameLayout2, shimmerFrameLayout2, "homeNew", new MainActionHandler(mainActivity11, 9), 16);
                    }
                    // Interstitial and app-open ads are requested on every network-available pass,
                    // whether or not the home ad flags are on.
                    app.ads8.AdManager.shouldShowInterstitial(mainActivity11, false, null);
                    AppOpenAdManager.tryShowAd(mainActivity11.getApp().getAppOpenAdManager(), null, 3);
                } else {
                    // Offline, the divider, ad frame and shimmer are set to View.GONE (8) so no
                    // empty ad space is left.
                    View divider2 = ((MainActivityBinding) mainActivity11.getBinding()).divider;
                    divider2.setVisibility(8);
                    FrameLayout frameLayout3 = ((MainActivityBinding) mainActivity11.getBinding()).frameLayout;
                    frameLayout3.setVisibility(8);
                    ShimmerFrameLayout shimmerFrameLayout3 = ((MainActivityBinding) mainActivity11.getBinding()).mShimmerViewContainer;
                    shimmerFrameLayout3.setVisibility(8);
                }
                // These run after the ad and config steps in both network cases, so screen state
                // and stories are refreshed even offline.
                mainActivity11.refreshState();
                mainActivity11.showStories();
                return UnitResult.INSTANCE;
            case 9:
                // Ad failed to load: hide the ad area
                if (!((Boolean) obj).booleanValue()) {
                    int i7 = MainActivity.defaultTab;
                    ((MainActivityBinding) this.activity.getBinding()).mShimmerViewContainer.stopShimmer();
                    ShimmerFrameLayout shimmerContainer = ((MainActivityBinding) this.activity.getBinding()).mShimmerViewContainer;
                    shimmerContainer.setVisibility(8);
                    View divider3 = ((MainActivityBinding) this.activity.getBinding()).divider;
                    divider3.setVisibility(8);
                    FrameLayout frameLayout4 = ((MainActivityBinding) this.activity.getBinding()).frameLayout;
                    frameLayout4.setVisibility(8);
                }
                return UnitResult.INSTANCE;
            default:
                // Offline dialog result: retry the last clicked view once the network is back
                if (((Boolean) obj).booleanValue()) {
                    int i8 = MainActivity.defaultTab;
                    // A true result is acted on only if the network is now available; otherwise
                    // the dialog stays open for another try.
                    if (this.activity.isNetworkAvailable()) {
                        View view = this.activity.fragmentInfo;
                        if (view != null) {
                            // performClick runs the saved view's click listener again; fromPicKey
                            // is read only after the click, so the dismiss closes whichever dialog
                            // is stored at that point.
                            view.performClick();
                        }
                        BaseDialog baseDialog3 = this.activity.fromPicKey;
                        if (baseDialog3 != null) {
                            baseDialog3.dismiss();
                        }
                    }
                } else {
                    // A false result closes the dialog without retrying.
                    BaseDialog baseDialog4 = this.activity.fromPicKey;
                    if (baseDialog4 != null) {
                        baseDialog4.dismiss();
                    }
                }
                return UnitResult.INSTANCE;
        }
    }
}
