package app.ads7;

import android.content.Intent;
import android.graphics.RectF;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.media3.common.Format;

import components.BackgroundFragment;
import components.InstanceFactory;

import com.core.VirtualVideo;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.zzcdk;
import com.google.android.gms.internal.consent_sdk.zzaq;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.dralatro.maker.publik.model.ExtPicInfo;
import com.dralatro.maker.publik.ui.extrangseekbar.RangSeekBarBase;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.model.FromSource;
import com.dralatro.ui.base.activity.ActivityHolder;
import com.dralatro.ui.base.activity.BaseActivity;
import com.dralatro.ui.base.activity.DeleteActivity;
import com.dralatro.ui.base.activity.GDPRBaseActivity;
import com.dralatro.ui.screen.photo.detail.PhotoTemplateDetailActivity;
import com.dralatro.ui.screen.tool.CropVideoActivity;
import com.dralatro.ui.screen.tool.InterceptActivity;
import com.dralatro.media.picker.SelectMediaActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.regex.Pattern;

import app.ads8.AdManager;
import app.ads8.ConsentHelper;
import app.ads.loader.InitCompleteListener;
import analytics.ShareAnalytics;
import app.consent.ConsentError;
import app.consent.ConsentKey;
import app.consent.ConsentStatus;
import app.search.adapter.AdapterBase;
import app.search.adapter.ItemActionListener;
import app.search.adapter.LoadMoreListener;
import app.common.AppContextProvider;
import bridge.AnalyticsBridge;
import callbacks.ValueCallback;
import category.CategoryAdapter;
import checks.Preconditions;
import config.ConfigBridge;
import app.core2.CoroutineBuilders;
import crashnative.NativeComponent;
import crashnative.StartupLog;
import crashreport.CrashReporter;
import app.clip.CropRatio;
import editing.EditResultHandler;
import errors.ErrorReporter;
import events.EventHandler;
import functions.DeleteResultHandler;
import functions.MediaPickHandler;
import app.media.delete.BindingFragment;
import app.media.delete.UriDeleteTask;
import home.HomeTemplateFragment;
import idstore.DefaultIdStore;
import idstore.IdStore;
import items.ListItem;
import lifecycle.ReadyListener;
import logging.CrashLog;
import resultapi.ResultListener;
import scene.SceneCallback;
import selection.ItemSelection;
import app.photo.PhotoTemplateInfoItem;
import app.search.result.TemplateListFragment;

import messaging.AudioTrackHelper;
import messaging.ClipFilter;
import messaging.IdTaskHelper;
import messaging.PlaybackState;
import messaging.RegistrationHelper;

import animHandler.IndexResolver;
import animHandler.PatternCache;
import animHandler.PatternKey;

import slider.SliderUpdater;

/**
 * Shared callback: {@code id} selects the behaviour and {@code target} is the object it acts on.
 */
public final class MultiCallback implements ItemActionListener,
        IndexResolver, Continuation, OnUserEarnedRewardListener,
        ConsentKey, TabLayoutMediator.TabConfigurationStrategy,
        LoadMoreListener, SliderUpdater, ResultListener, OnCompleteListener, ReadyListener,
        SceneCallback, ValueCallback, InstanceFactory, EventHandler,
        RangSeekBarBase.OnInterceptActivityListener {

    /*
    GDPR Activity
     */
    public void initMobileAds() {
        GDPRBaseActivity activity = (GDPRBaseActivity) this.target;
        ConsentHelper consentManager = activity.consentManager;
        if (consentManager == null) {
            Preconditions.throwUninitialized("googleMobileAdsConsentManager");
            // throw null marks this path as ending. If the call above ever returned, a
            // NullPointerException would still stop execution here.
            throw null;
        }

        // Mobile Ads is initialised only once consent allows requests. getAndSet(true) ensures
        // initialize runs at most once per activity, even if this method is reached again, for
        // example after the consent form is dismissed.
        if (consentManager.consentInfo.canRequestAds() && !activity.mobileAdsInitialized.getAndSet(true)) {
            MobileAds.initialize(activity, new InitCompleteListener(1));
        }

        ConsentHelper currentManager = activity.consentManager;
        if (currentManager == null) {
            Preconditions.throwUninitialized("googleMobileAdsConsentManager");
            throw null;
        }

        zzj consentInfo = currentManager.consentInfo;
        boolean available;
        // The flag is read under the consent object's own lock. While it is false the status stays
        // UNKNOWN and stored preferences are not consulted.
        synchronized (consentInfo.optjqnetsgivzxutmqpouawpqtuurbbk) {
            available = consentInfo.emgkhbshigxhpbslivlfkznurdhiqcow;
        }
        ConsentStatus requirementStatus;
        if (!available) {
            requirementStatus = ConsentStatus.UNKNOWN;
        } else {
            zzaq sharedPreferences = consentInfo.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
            sharedPreferences.getClass();
            String name = ConsentStatus.UNKNOWN.name();
            // When the key is absent, the default is UNKNOWN's name. A stored string that matches
            // no ConsentStatus constant makes valueOf throw IllegalArgumentException.
            requirementStatus = ConsentStatus.valueOf(sharedPreferences.msjuzgtnxqwanvhjknvsanleiztmdmpb.getString("privacy_options_requirement_status", name));
        }
    }

    @Override
    public void onFormDismissed(ConsentError error) {
        // The target here is another MultiCallback, whose own target must be a GDPRBaseActivity.
        // The error argument is ignored and initialisation is retried either way.
        MultiCallback callback = (MultiCallback) this.target;
        ConsentHelper.Companion companion = ConsentHelper.Companion;
        callback.initMobileAds();
    }

    @Override
    public Object create(BackgroundFragment container) {
        CrashlyticsRegistrar registrar = (CrashlyticsRegistrar) this.target;
        int registrarCode = CrashlyticsRegistrar.izjxnxcdfycewtznagbrnegndghjpvro;
        CrashLog.INSTANCE.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        // The named executors are looked up using the registrar's field values, and the deferred
        // components are passed unresolved.
        CrashReporter reporter = CrashReporter.init((AppContextProvider) container.get(AppContextProvider.class),
                (IdStore) container.get(IdStore.class),
                container.getDeferred(NativeComponent.class),
                container.getDeferred(AnalyticsBridge.class),
                container.getDeferred(ConfigBridge.class),
                (ExecutorService) container.getNamed(registrar.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo),
                (ExecutorService) container.getNamed(registrar.msjuzgtnxqwanvhjknvsanleiztmdmpb),
                (ExecutorService) container.getNamed(registrar.optjqnetsgivzxutmqpouawpqtuurbbk_3));
        // A slow start only touches the startup log
        if (System.currentTimeMillis() - currentTimeMillis > 16L) {
            StartupLog.INSTANCE.getClass();
        }
        return reporter;
    }

    /**
     * CategoryAdapter
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(((CategoryAdapter) this.target).getTitle(position));
    }

    @Override
    public void onItemAction(AdapterBase adapter, View view, int position) {
        Object payload = null;
        Object target = this.target;
        switch (this.id) {
            case 17: {
                CropVideoActivity cropVideoActivity = (CropVideoActivity) target;
                CropVideoActivity.Companion companion = CropVideoActivity.Companion;
                cropVideoActivity.getAdapter().notifyItemChanged(position);
                // Position 0 clears any crop rectangle, sets crop mode 0 and enables confirmation.
                if (position == 0) {
                    RectF cropRect = cropVideoActivity.cropRect;
                    if (cropRect != null) {
                        cropRect.setEmpty();
                    }

                    cropVideoActivity.setCropMode(0);
                    cropVideoActivity.setSureEnabled(true);
                } else {
                    ItemSelection tileAdapter = cropVideoActivity.getAdapter();
                    // The ratio comes from the adapter's selectedPosition, not from the tapped
                    // position.
                    ListItem selectedItem = (ListItem) tileAdapter.getItem(tileAdapter.selectedPosition);
                    Object ratioAdapter;
                    if (selectedItem != null) {
                        ratioAdapter = selectedItem.payload;
                    } else {
                        ratioAdapter = null;
                    }

                    // payload is still null here, so a missing item or a non-CropRatio payload
                    // leaves the crop mode unchanged.
                    CropRatio cropRatio = (CropRatio) (ratioAdapter instanceof CropRatio ? ratioAdapter : payload);
                    if (cropRatio != null) {
                        RectF cropRect = cropVideoActivity.cropRect;
                        if (cropRect != null) {
                            cropRect.setEmpty();
                        }

                        cropVideoActivity.setCropMode(cropRatio.index);
                    }
                }
                return;
            }
            default: {
                TemplateListFragment fragment = (HomeTemplateFragment) target;
                HomeTemplateFragment.Companion companion = HomeTemplateFragment.Companion;
                AdapterBase fragmentAdapter = fragment.adapter;
                ListItem adItem;
                if (fragmentAdapter != null) {
                    adItem = (ListItem) fragmentAdapter.getItem(position);
                } else {
                    adItem = null;
                }
                if (adItem != null) {
                    int kind = adItem.kind;
                    ListItem.Companion.getClass();
                    // Only items whose kind equals ListItem.TYPE open a detail screen; taps on
                    // other kinds do nothing.
                    if (kind == ListItem.TYPE) {
                        AdapterBase currentAdapter = fragment.adapter;
                        if (currentAdapter != null) {
                            ListItem currentItem = (ListItem) currentAdapter.getItem(position);
                            if (currentItem != null) {
                                payload = currentItem.payload;
                            }
                        }

                        // The payload of a TYPE item must be a PhotoTemplateInfoItem, otherwise
                        // this cast throws.
                        PhotoTemplateInfoItem item = (PhotoTemplateInfoItem) payload;
                        if (item != null) {
                            // A fragment of type 4 reports SEARCH as the source; every other type
                            // reports HOME.
                            FromSource source = fragment.type == 4 ? FromSource.SEARCH : FromSource.HOME;
                            PhotoTemplateDetailActivity.Navigator navigator = PhotoTemplateDetailActivity.navigator;
                            BaseActivity baseActivity = fragment.getBaseActivity();
                            navigator.getClass();
                            PhotoTemplateDetailActivity.Navigator.start(baseActivity, item, source, false);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public int resolve(Object keyObj) {
        Format format = (Format) this.target;
        PatternKey original = (PatternKey) keyObj;
        Pattern pattern = PatternCache.PATTERN;
        String originalType = original.value;
        // The key counts only if its value equals the format's field or the key built from the
        // format. Even then, matches() decides between 1 and 0.
        if (originalType.equals(format.jcxchhkdvsxlxuuuoucnyspomopusdzg) || originalType.equals(PatternCache.buildKey(format))) {
            return original.matches(format, false) ? 1 : 0;
        } else {
            return 0;
        }
    }

    /**
     * TemplateListFragment
     */
    @Override
    public void onLoadMore() {
        TemplateListFragment templateListFragment = (TemplateListFragment) this.target;
        // The page is incremented before loadData runs, and each load-more call adds exactly one
        // with no upper bound here.
        templateListFragment.page++;
        templateListFragment.loadData(false);
    }

    @Override
    public void onResult(Object result) {
        ExtPicInfo info = null;
        Object target = this.target;
        switch (this.id) {
            case 0: {
                EditResultHandler handler = (EditResultHandler) target;
                ActivityResult activityResult = (ActivityResult) result;
                // -1 is Activity.RESULT_OK. A cancelled result or a missing intent never calls the
                // handler.
                if (activityResult.resultCode == -1) {
                    Intent data = activityResult.data;
                    if (data != null) {
                        String stringExtra = data.getStringExtra("edit_result");
                        // A missing extra is passed on as an empty string, never as null.
                        handler.invoke(stringExtra == null ? "" : stringExtra);
                    }
                }
                return;
            }
            case 1: {
                MediaPickHandler handler = (MediaPickHandler) target;
                ActivityResult activityResult = (ActivityResult) result;
                SelectMediaActivity.Companion companion = SelectMediaActivity.Companion;
                activityResult.getClass();
                companion.getClass();
                if (activityResult.resultCode == -1) {
                    Intent data = activityResult.data;
                    if (data != null) {
                        // The picture info is read only when the flag is exactly 1; otherwise null
                        // is passed.
                        int intExtra = data.getIntExtra("extra_media_objects_v_isextpic", 0);
                        ExtPicInfo picInfo = intExtra == 1
                                ? (ExtPicInfo) data.getParcelableExtra("extra_v_pic_info")
                                : info;
                        ArrayList parcelableArrayListExtra = data.getParcelableArrayListExtra("extra_media_list");
                        // A missing media list becomes a new empty list, so the handler never
                        // receives null.
                        handler.invoke(parcelableArrayListExtra == null
                                ? new ArrayList<>() : parcelableArrayListExtra, intExtra, picInfo);
                    }
                }
                return;
            }
            case 12: {
                ActivityHolder holder = (ActivityHolder) target;
                ActivityHolder.Companion companion = ActivityHolder.Companion;
                BindingFragment bindingFragment = holder.fragment;
                if (bindingFragment != null) {
                    // The result is passed on unchecked and is dropped if no fragment is bound.
                    bindingFragment.setBinding(result);
                }
                return;
            }
            default: {
                DeleteActivity deleteActivity = (DeleteActivity) target;
                ActivityResult activityResult = (ActivityResult) result;
                int requestCode = DeleteActivity.DELETE_REQUEST_CODE;
                activityResult.getClass();
                if (activityResult.resultCode == -1) {
                    // On API 29 the delete finishes in a coroutine and deleteCallback is not
                    // invoked here. On every other level an OK result reports success directly.
                    if (Build.VERSION.SDK_INT == 29) {
                        CoroutineBuilders.launch(CoroutineBuilders.scopeOf(deleteActivity),
                                null, null,
                                new UriDeleteTask(deleteActivity, null), 3);
                    } else {
                        DeleteResultHandler deleteCallback = deleteActivity.deleteCallback;
                        if (deleteCallback != null) {
                            deleteCallback.invoke(Boolean.TRUE);
                        }
                    }
                } else {
                    // Any result other than OK reports failure.
                    DeleteResultHandler deleteCallback = deleteActivity.deleteCallback;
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
        OnUserEarnedRewardListener rewardListener = (OnUserEarnedRewardListener) this.target;
        AdManager adManager = AdManager.INSTANCE;
        ShareAnalytics.Holder analyticsHolder = ShareAnalytics.Holder.INSTANCE;
        RewardedAd ad = AdManager.rewardedAd;
        // Both the rewarded ad and its unit id must be non-null; otherwise getClass() throws
        // before anything is tracked.
        ad.getClass();

        String adUnitId = ad.getAdUnitId();
        adUnitId.getClass();

        analyticsHolder.getClass();
        ShareAnalytics.trackEvent(ShareAnalytics.INSTANCE, AnalyticsEvent.AD_REWARD_ADMOB_REWARD, adUnitId, null, null, null, null, null, null, null, 508);
        // The reward is tracked first and then forwarded to the wrapped listener.
        rewardListener.onUserEarnedReward(reward);
    }

    @Override
    public Object then(Task task) {
        Object target = this.target;
        switch (this.id) {
            case 2: {
                IdTaskHelper idTaskHelper = (IdTaskHelper) target;
                idTaskHelper.getClass();
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    // Only a failure whose message contains "FID_ALREADY_USED:" deletes the stored
                    // id file and returns a new task. Successes and all other failures return the
                    // original task.
                    if (exception != null && (!TextUtils.isEmpty(exception.getMessage()) && exception.getMessage().contains("FID_ALREADY_USED:"))) {
                        ((DefaultIdStore) idTaskHelper.store).idFile.getFile().delete();
                        return idTaskHelper.recreateTask();
                    }
                }

                return task;
            }
            default: {
                ((RegistrationHelper) target).getClass();
                // getResult throws if the task did not succeed.
                BaseBundle bundle = (Bundle) task.getResult();
                String registrationId = null;
                if (bundle != null) {
                    // registration_id takes precedence, then unregistered. If both are missing,
                    // the error key decides what is reported, and null is returned.
                    String string = bundle.getString("registration_id");
                    if (string == null) {
                        string = bundle.getString("unregistered");
                        if (string == null) {
                            String error = bundle.getString("error");
                            // An "RST" error is reported as INSTANCE_ID_RESET. Any other error
                            // string is reported as it is, and a missing error is reported as
                            // SERVICE_NOT_AVAILABLE.
                            if (!"RST".equals(error)) {
                                if (error != null) {
                                    ErrorReporter.report(error);
                                    return registrationId;
                                }
                                bundle.toString();
                                new Throwable();
                                ErrorReporter.report("SERVICE_NOT_AVAILABLE");
                                return registrationId;
                            }
                            ErrorReporter.report("INSTANCE_ID_RESET");
                            return registrationId;
                        }
                    }
                    registrationId = string;
                } else {
                    ErrorReporter.report("SERVICE_NOT_AVAILABLE");
                }
                return registrationId;
            }
        }
    }

    @Override
    public void tabSwitchChanged(long fromState, long targetState, int sourceTab) {
        InterceptActivity interceptActivity = (InterceptActivity) this.target;
        int flags = InterceptActivity.flags;
        // Source tab 1 seeks the preview to fromState and tab 2 seeks it to the start. Other tabs
        // leave the preview where it is.
        if (sourceTab != 1) {
            if (sourceTab != 2) {
                return;
            }
            interceptActivity.seekPreviewTo(0L);
            return;
        }
        interceptActivity.seekPreviewTo(fromState);
    }

    public final int id;
    public final Object target;

    /**
     * The id picks which branch runs in each callback method, and target is cast to the type that
     * branch expects. A target of the wrong type fails with ClassCastException only when the
     * callback fires.
     */
    public MultiCallback(Object obj, int event) {
        this.id = event;
        this.target = obj;
    }

    @Override
    public void onComplete(Task task) {
        Object target = this.target;
        switch (this.id) {
            case 4:
                ClipFilter.finishIntent((Intent) target);
                return;
            case 5: {
                AudioTrackHelper.Holder holder = (AudioTrackHelper.Holder) target;
                int state = PlaybackState.state;
                // The listener always receives null, whatever the task's outcome.
                holder.listener.onResult(null);
                return;
            }
            default:
                ((ScheduledFuture) target).cancel(false);
        }
    }

    @Override
    public void loadVideo(VirtualVideo video) {
        MediaObject mediaObject = (MediaObject) this.target;
        CropVideoActivity.Companion companion = CropVideoActivity.Companion;
        // Each call wraps the same media object in a new Scene, so calling it twice adds two
        // scenes.
        Scene scene = new Scene();
        scene.addMedia(mediaObject);
        video.addScene(scene);
    }
}
