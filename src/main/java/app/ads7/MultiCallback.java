/*
 * Routes ad, consent, paging and activity-result callbacks to one target object. In onResult, the
 * int id chosen at construction decides which result handler runs. Each entry point casts target
 * to the type it expects, so an instance must be built with a target that matches the method later
 * called on it. initMobileAds starts the Mobile Ads SDK only after an atomic flag on the activity
 * is switched from false to true, so it starts at most once. onFormDismissed reaches initMobileAds
 * through a second MultiCallback held as target.
 */
package app.ads7;

import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResult;

import com.dralatro.maker.publik.model.ExtPicInfo;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.ui.base.activity.DeleteActivity;
import com.dralatro.ui.base.activity.GDPRBaseActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.zzcdk;
import com.google.android.gms.internal.consent_sdk.zzaq;
import com.google.android.gms.internal.consent_sdk.zzj;

import java.util.ArrayList;

import analytics.ShareAnalytics;
import app.ads.loader.InitCompleteListener;
import app.ads8.AdManager;
import app.ads8.ConsentHelper;
import app.callback2.ThreeArgFunction;
import app.consent.ConsentStatus;
import app.core2.CoroutineBuilders;
import app.download4.ResultCallback;
import app.media.delete.UriDeleteTaskKt;
import app.search.adapter.LoadMoreListener;
import app.search.result.TemplateListFragment;
import ConstructorHelper.StringUtils2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shared callback: {@code id} selects the behaviour and {@code target} is the object it acts on.
 */
public final class MultiCallback implements OnUserEarnedRewardListener, LoadMoreListener, ResultCallback {

    /*
    GDPR Activity
     */
    public void initMobileAds() {
        // Target must be a GDPRBaseActivity. Its consent manager is read twice, and each read
        // fails fast if the manager was never assigned.
        GDPRBaseActivity activity = (GDPRBaseActivity) this.target;
        ConsentHelper consentManager = activity.consentManager;
        if (consentManager == null) {
            StringUtils2.throwUninitialized("googleMobileAdsConsentManager");
            throw null;
        }

        // getAndSet runs only when canRequestAds is true, because of short-circuit evaluation. A
        // refused first attempt therefore leaves the flag false for a later try, while a
        // successful one makes every later call skip initialize.
        if (consentManager.consentInfo.canRequestAds() && !activity.mobileAdsInitialized.getAndSet(true)) {
            MobileAds.initialize(activity, new InitCompleteListener(1));
        }

        ConsentHelper currentManager = activity.consentManager;
        if (currentManager == null) {
            StringUtils2.throwUninitialized("googleMobileAdsConsentManager");
            throw null;
        }

        zzj consentInfo = currentManager.consentInfo;
        boolean available;
        // hasConsentStatus is read under the consent info's own lock object.
        synchronized (consentInfo.lock) {
            available = consentInfo.hasConsentStatus;
        }
        ConsentStatus requirementStatus;
        // Without a stored status the requirement stays UNKNOWN. Otherwise the stored preference
        // is parsed by enum name, with UNKNOWN's name as the default when the key is absent. A
        // stored string matching no constant makes valueOf throw IllegalArgumentException.
        if (!available) {
            requirementStatus = ConsentStatus.UNKNOWN;
        } else {
            zzaq sharedPreferences = consentInfo.preferences;
            sharedPreferences.getClass();
            String name = ConsentStatus.UNKNOWN.name();
            requirementStatus = ConsentStatus.valueOf(sharedPreferences.sharedPreferences.getString("privacy_options_requirement_status", name));
        }
    }

    public void onFormDismissed(Object error) {
        // Target here is another MultiCallback whose own target must be the GDPR activity, so a
        // dismissed form repeats the consent check and SDK start; the error argument is not used.
        MultiCallback callback = (MultiCallback) this.target;
        callback.initMobileAds();
    }

    /**
     * TemplateListFragment
     */
    @Override
    public void onLoadMore() {
        TemplateListFragment templateListFragment = (TemplateListFragment) this.target;
        // The page counter is advanced before loadData runs, so the load sees the new page number.
        templateListFragment.page++;
        templateListFragment.loadData(false);
    }

    /** An activity result, as the app's result launcher delivers it. */
    @Override
    public void accept2(Object result) {
        onResult(result);
    }

    public void onResult(Object result) {
        ExtPicInfo info = null;
        Object target = this.target;
        // Ids 0 and 1 pick the string and media-list handlers. Every other id, negatives included,
        // falls to the delete branch and casts target to DeleteActivity.
        switch (this.id) {
            case 0: {
                Function1 handler = (Function1) target;
                ActivityResult activityResult = (ActivityResult) result;
                // -1 is RESULT_OK. A cancelled result or a null Intent invokes nothing, and a
                // missing edit_result extra reaches the handler as an empty string, never null.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        String stringExtra = data.getStringExtra("edit_result");
                        handler.invoke(stringExtra == null ? "" : stringExtra);
                    }
                }
                return;
            }
            case 1: {
                ThreeArgFunction handler = (ThreeArgFunction) target;
                ActivityResult activityResult = (ActivityResult) result;
                activityResult.getClass();
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        // The flag defaults to 0 when absent, and only the value 1 reads the pic
                        // info, so a flag of 1 with two items calls handler(list, 1, info) and a
                        // flag of 0 calls handler(list, 0, null). A missing list is replaced by a
                        // new empty one.
                        int intExtra = data.getIntExtra("extra_media_objects_v_isextpic", 0);
                        ExtPicInfo picInfo = intExtra == 1
                                ? (ExtPicInfo) data.getParcelableExtra("extra_v_pic_info")
                                : info;
                        ArrayList parcelableArrayListExtra = data.getParcelableArrayListExtra("extra_media_list");
                        handler.invoke(parcelableArrayListExtra == null
                                ? new ArrayList<>() : parcelableArrayListExtra, intExtra, picInfo);
                    }
                }
                return;
            }
            default: {
                DeleteActivity deleteActivity = (DeleteActivity) target;
                ActivityResult activityResult = (ActivityResult) result;
                int requestCode = DeleteActivity.DELETE_REQUEST_CODE;
                activityResult.getClass();
                if (activityResult.getResultCode() == -1) {
                    // On API level 29 a successful result launches the URI deletion coroutine in
                    // the activity's scope, and deleteCallback is not called in this branch. On
                    // other levels success reports TRUE directly.
                    if (Build.VERSION.SDK_INT == 29) {
                        CoroutineBuilders.launch(CoroutineBuilders.scopeOf(deleteActivity),
                                null, null,
                                (scope, continuation) -> UriDeleteTaskKt.deleteUriTask(deleteActivity, continuation), 3);
                    } else {
                        Function1 deleteCallback = deleteActivity.deleteCallback;
                        if (deleteCallback != null) {
                            deleteCallback.invoke(Boolean.TRUE);
                        }
                    }
                } else {
                    // Any non-OK result reports FALSE, and a null deleteCallback means nothing is
                    // notified.
                    Function1 deleteCallback = deleteActivity.deleteCallback;
                    if (deleteCallback != null) {
                        deleteCallback.invoke(Boolean.FALSE);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onUserEarnedReward(zzcdk reward) {
        // Target must itself be a reward listener. AdManager.rewardedAd and its ad unit id must be
        // non-null, or the getClass calls throw, and the reward is forwarded only after the
        // analytics event is logged.
        OnUserEarnedRewardListener rewardListener = (OnUserEarnedRewardListener) this.target;
        RewardedAd ad = AdManager.rewardedAd;
        ad.getClass();

        String adUnitId = ad.getAdUnitId();
        adUnitId.getClass();

        ShareAnalytics.trackEvent$default(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_REWARD_ADMOB_REWARD, adUnitId, null, null, null, null, null, null, null, 508);
        rewardListener.onUserEarnedReward(reward);
    }

    /**
     * Only onResult reads this; the other entry points ignore it.
     */
    public final int id;
    /**
     * Each method casts this to its own expected type, so a mismatch throws ClassCastException.
     */
    public final Object target;

    /**
     * Arguments come target first, then id.
     */
    public MultiCallback(Object obj, int event) {
        this.id = event;
        this.target = obj;
    }
}
