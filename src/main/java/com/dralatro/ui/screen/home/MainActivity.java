package com.dralatro.ui.screen.main;

import kotlin.Lazy;
import kotlin.LazyKt;

import actions.BaseCompressTask;

import adapter.TabAdapter;

import adsrepo.AdsRepository;

import ads.AdState;

import analytics.Analytics;
import analytics.AnalyticsTarget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import appinit.DefaultApp;

import base.BaseActivity;

import bottomnav.TabItem;
import bottomnav.TitleState;

import callbacks.AdsListCallback;
import callbacks.RemoteConfigObserver;

import colors.ColorCompat;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dralatro.lib.bottomnavigation.BottomNavigation;
import com.dralatro.lib.bottomnavigation.BottomNavigationViewBehavior;
import com.dralatro.maker.api.BaseSdkEntry;
import com.dralatro.maker.api.manager.ExportConfiguration;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.lib.drawerbehavior.AdvanceDrawerLayout;
import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.ContentLayout;
import com.dralatro.particle.ly.lyrical.status.maker.lib.jellytoolbar.widget.JellyToolbar;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;

import compat.FontUtils;

import configstore.ConfigContainer;
import configstore.ConfigContainerBuilder;
import configstore.ConfigSource;

import coordinator.BehaviorLayoutParams;

import databinding.CompressConfigHolder;

import drawermenu.DrawerItemView;

import drawersettings.DrawerSetting;

import executors.DirectExecutor;

import export.ExportConfigBuilder;

import home.ActionButtonClickListener;
import home.AdsInitCallback;
import home.BindingInflater;
import home.ContactUsClickListener;
import home.DeepLinkFailureListener;
import home.DeepLinkHandler;
import home.DeepLinkSuccessListener;
import home.DelayedInitRunnable;
import home.DrawerIconClickListener;
import home.MainBackPressedCallback;
import home.MainDrawerListener;
import home.MainJellyListener;
import home.MainStateObserver;
import home.MyCreationClickListener;
import home.NetworkChangeBlock;
import home.NotificationAction;
import home.PageChangeCallback;
import home.PagerAdapterProvider;
import home.PrivacyPolicyClickListener;
import home.QuotesButtonClickListener;
import home.RateUsClickListener;
import home.ReferrerStateListener;
import home.SearchEditTextProvider;
import home.SearchEditorActionListener;
import home.ShareAppClickListener;
import home.StatusButtonClickListener;
import home.StatusSaverClickListener;
import home.StoragePermissionCallback;
import home.TabSelectedListener;
import home.TermsClickListener;
import home.ViewModelExtrasProducer;
import home.ViewModelFactoryProducer;
import home.ViewModelStoreProducer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Reflection;

import lifecycle.NavigationHelper;

import links.SdkManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import photo.PhotoFragment;

import player.PlayerHolder;
import player.PlayerSet;

import prefs.AppPreferences;

import referrer.Builder;
import referrer.ReferrerServiceConnection;
import referrer.SdkService;

import reflect.PropertyRef;

import remoteconfig.ConfigDefaultsListener;
import remoteconfig.RemoteConfigHelper;

import saved.SavedFragment;

import sdk.MakerService;

import sdkconfig.SdkConfiguration;

import seek.TimeSeekListener;

import sharing.MediaType;
import sharing.ShareCompanion;
import sharing.ShareSource;

import startup.StartupMode;

import systembars.BarStyle;
import systembars.ThemeMode;

import tasks.ReaderHolder;
import tasks.TaskResults;

import text.StringConcat;

import tools.ToolsFragment;

import utils.CoroutineScopeKt;
import utils.Dimensions;
import utils.LaunchKt;
import utils.PreferenceExtensions;
import utils.StartupInitializer;
import utils.ThemeUtils;
import utils.ViewVisibility;

import video.VideoFragment;

import viewcompat.ViewCompatState;

import viewext.ViewExtensions;

import viewmodels.MainViewModel;

import views.ViewGroups;

public final class MainActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;
    public SdkService adServiceConnection;
    public TimeSeekListener timeSeekListener;
    public boolean isSaverOnline;
    public boolean fromNotification;
    public boolean fromSplash;
    public DrawerItemView statusSaverItem = null;

    public final Lazy pagerAdapterLazy = LazyKt.lazy(new PagerAdapterProvider(this));
    public final NavigationHelper navigationLazy;

    public final Lazy searchEditLazy;

    public MainActivity() {
        super(BindingInflater.INSTANCE);
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this);
        // The view model is looked up lazily through this activity's own store, factory and
        // extras.
        navigationLazy = new NavigationHelper(
                Reflection.getOrCreateKotlinClass(MainViewModel.class),
                new ViewModelStoreProducer(this),
                factoryProducer,
                new ViewModelExtrasProducer(null, this)
        );
        searchEditLazy = LazyKt.lazy(new SearchEditTextProvider(this));
        jellyListener = new MainJellyListener(this);
        backPressedCallback = new MainBackPressedCallback(this);
    }

    public final AppCompatEditText getSearchEdit() {
        return (AppCompatEditText) searchEditLazy.getValue();
    }

    public final MainJellyListener jellyListener;

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    public final void handleIntent(Intent intent) {
        try {
            fromNotification = intent.getBooleanExtra("frno", false);
            boolean isFromSplash = fromSplash = intent.getBooleanExtra("frsp", false);

            if (fromNotification || isFromSplash) {
                boolean isTemplateNoti = intent.getBooleanExtra("is_template", false);
                boolean isSearchNoti = intent.getBooleanExtra("is_search", false);
                boolean isUrlNoti = intent.getBooleanExtra("is_url", false);
                String data = intent.getStringExtra("data");
                
                runOrDefer(new NotificationAction(data, isTemplateNoti, this, isSearchNoti, intent, isUrlNoti));
            }

            SdkManager sdkInstance;
            // The SdkManager instance is fetched while holding a lock on its class.
            synchronized (SdkManager.class) {
                sdkInstance = SdkManager.getInstance(DefaultApp.getInstance());
            }
            ReaderHolder builder = sdkInstance.getLink(intent);
            DeepLinkHandler currentActivity = new DeepLinkHandler(this);

            // Deep-link listeners are tied to this activity, which passes itself as the lifecycle
            // scope for both callbacks.
            builder.addOnSuccessListener(this,
                    new DeepLinkSuccessListener(currentActivity)
            );

            builder.addOnFailureListener(this,
                    new DeepLinkFailureListener()
            );
        } catch (Exception e) {
            e.printStackTrace();
            // onResume skips loadAdsAndConfig for launches from a notification or the splash
            // screen, so when intent handling throws for such a launch, ads and config are loaded
            // here instead.
            if (fromNotification || fromSplash) {
                loadAdsAndConfig();
            }
        }
    }

    // While the app is still initializing, the action is kept and run later
    public final void runOrDefer(BaseCompressTask o) {
        // Only one action is held while initializing, so a second deferred action replaces the
        // first.
        if (getApp().getLaunchState().isInitializing) {
            getApp().getLaunchState().pendingAction = o;
        } else {
            o.invoke();
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Handles the result of an edit screen started with request code 123. Width and height
            // default to -1 when the result does not carry them.
            if (requestCode == 123) {
                String path = data.getStringExtra("edit_result");
                boolean isImage = data.getBooleanExtra("is_image", false);

                int width = data.getIntExtra("w", -1);
                int height = data.getIntExtra("h", -1);
                Log.println(android.util.Log.ASSERT, "path", path + " " + isImage);
                // The same edited file is passed as both share URIs. It is shared as a photo or a
                // video depending on the is_image flag.
                ShareCompanion.start(
                        this, Uri.parse(path), Uri.parse(path),
                        isImage ? MediaType.PHOTO : MediaType.VIDEO,
                        ShareSource.TOOLS, width, height
                );
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme and bar style are chosen before super.onCreate, which is where the platform
        // expects a theme to be in place before views are inflated.
        if (ThemeUtils.isNightMode(this)) {
            setUpUi(ThemeMode.NIGHT, BarStyle.NIGHT);
        } else {
            setUpUi(ThemeMode.WHITE, BarStyle.WHITE);
        }

        super.onCreate(savedInstanceState);

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        App app = getApp();
        app.currentActivity = this;
        super.setSupportActionBar(((CompressConfigHolder) getViewBinding()).jellyToolbar.getToolbar());

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        handleStoragePermission(StoragePermissionCallback.INSTANCE);

        ((CompressConfigHolder) getViewBinding()).jellyToolbar.getBinding().btnStatus
                .setOnClickListener(new StatusButtonClickListener(this));
        AssetImageView btnQuotes = ((CompressConfigHolder) getViewBinding()).jellyToolbar.getBinding().btnQuotes;
        ViewExtensions.visible(btnQuotes);
        ((CompressConfigHolder) getViewBinding()).jellyToolbar.getBinding().btnQuotes
                .setOnClickListener(new QuotesButtonClickListener(this));

        Intent intent = getIntent();
        // The launch intent is handled here. Intents that arrive later come through onNewIntent.
        handleIntent(intent);

        AppPreferences preferences = PreferenceExtensions.getPreferences(this);
        PropertyRef referrerProperty = AppPreferences.$$delegatedProperties[7];
        // The install referrer connection is opened only until the preference at index 7 records
        // that it was handled. The connection is kept in a field so onDestroy can unbind it, and
        // failures to connect are ignored.
        if (!(Boolean) preferences.referrerHandledDelegate.getValue(preferences, referrerProperty)) {
            try {
                Context context = new Builder(this, null).context;
                if (context == null) {
                    throw new IllegalArgumentException("Please provide a valid Context.");
                }
                (adServiceConnection = new SdkService(context))
                        .startConnection(new ReferrerStateListener(this));
            } catch (Exception e) {
            }
        }
        ((MainViewModel) navigationLazy.getValue()).state.observe(this, new MainStateObserver(this));
        StartupInitializer.initialize(StartupMode.DEFAULT);

        // The tab items and the fragments are added in the same order, so a bottom-navigation
        // position is also the pager page index. updateMainButtons relies on video being 0 and
        // photo being 1. The offscreen limit of 5 keeps all four pages alive.
        ArrayList<TabItem> list = new ArrayList<>();
        Typeface mediumTypeface = FontUtils.getFont((Context) this, R.font.google_sans_medium);
        // Tab video
        list.add(new TabItem(getString(R.string.title_video), R.drawable.ic_home_video_black_24dp));
        getTabAdapter().addFragment(new VideoFragment(), "");

        // Tab photo
        list.add(new TabItem(getString(R.string.title_photo), R.drawable.ic_home_poster_black_24dp));
        getTabAdapter().addFragment(new PhotoFragment(), "");

        // Tab tools
        list.add(new TabItem(getString(R.string.title_tools), R.drawable.ic_home_tools_black_24dp));
        getTabAdapter().addFragment(new ToolsFragment(), "");

        // Tab saved
        list.add(new TabItem(getString(R.string.title_saved), R.drawable.ic_home_saved_black_24dp));
        getTabAdapter().addFragment(new SavedFragment(), "");

        ((CompressConfigHolder) getViewBinding()).viewPager.setAdapter(getTabAdapter());
        ((CompressConfigHolder) getViewBinding()).viewPager.setOffscreenPageLimit(5);

        BottomNavigation bottomNavigation = ((CompressConfigHolder) getViewBinding()).bottomNavigation;
        bottomNavigation.setInactiveColor(ColorCompat.getColor(this, R.color.colorBottomNavigationInactiveColored));
        bottomNavigation.setAccentColor(ColorCompat.getColor(this, R.color.colorAccent));
        bottomNavigation.setDefaultBackgroundColor(ColorCompat.getColor(this, R.color.colorPrimaryDark));
        int size = list.size();
        ArrayList itemList = bottomNavigation.items;
        if (size <= 5) {
            int currentCount = itemList.size();
            int totalCount = list.size() + currentCount;
        }
        itemList.addAll(list);

        bottomNavigation.createItems();
        bottomNavigation.setTitleState(TitleState.ALWAYS_SHOW);
        bottomNavigation.setBehaviorTranslationEnabled(true);

        View viewById = ((CompressConfigHolder) getViewBinding()).viewPager;
        // The hide-on-scroll behavior is attached only when the pager sits directly inside a
        // CoordinatorLayout, whose layout params can carry a behavior.
        if (viewById.getParent() instanceof CoordinatorLayout) {
            BottomNavigationViewBehavior view = new BottomNavigationViewBehavior(bottomNavigation.behaviorOffset);
            BehaviorLayoutParams layoutParams = (BehaviorLayoutParams) viewById.getLayoutParams();
            layoutParams.setBehavior(view);
        }

        // Swiping is turned off on the pager below, so pages change only through this tab
        // listener.
        bottomNavigation.setOnTabSelectedListener(new TabSelectedListener(this));
        bottomNavigation.setTitleTypeface(mediumTypeface);
        ((CompressConfigHolder) getViewBinding()).viewPager.registerOnPageChangeCallback(new PageChangeCallback(this));
        ((CompressConfigHolder) getViewBinding()).viewPager.setUserInputEnabled(false);
    }

    public final MainBackPressedCallback backPressedCallback;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The ad click count and the last show time are reset when this activity is destroyed.
        AdState.clickCount = 0;
        AdState.lastShowTime = 0L;
        BaseSdkEntry.onExitApp(this);
        try {
            // The connection is marked with state 3 and unbound once. The binding is set to null
            // after unbinding, so a repeated call does not unbind again. Any error while releasing
            // it is ignored.
            SdkService sdkService = this.adServiceConnection;
            if (sdkService != null) {
                sdkService.clientState = 3;
                ReferrerServiceConnection serviceConnection = sdkService.serviceConnection;
                if (serviceConnection != null) {
                    sdkService.applicationContext.unbindService(serviceConnection);
                    sdkService.serviceConnection = null;
                }
                sdkService.service = null;
            }
        } catch (Exception e) {
        }
        getApp().getAdsRepository();
    }


    @Override
    public final void onNetworkChange(Boolean isConnected) {
        super.onNetworkChange(isConnected);
        // A null value is treated as disconnected. Work runs only when the network comes back.
        if (isConnected != null && isConnected) {
            LaunchKt.launch(CoroutineScopeKt.lifecycleScope(this), null, null, new NetworkChangeBlock(this, isConnected, null), 3);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ShimmerFrameLayout shimmerFrameLayout = ((CompressConfigHolder) getViewBinding()).mShimmerViewContainer;
        if (ViewExtensions.isVisible(shimmerFrameLayout)) {
            ((CompressConfigHolder) getViewBinding()).mShimmerViewContainer.startShimmer();
        }
        App app = getApp();
        // Reassigned on every resume so the app refers to the activity currently in front.
        app.currentActivity = this;

        // Ads and config are loaded here only for plain launches, and only once per activity
        // because of adsRequested.
        if (!fromNotification && !fromSplash) {
            if (!adsRequested) {
                loadAdsAndConfig();
            }
        }

    }

    @Override
    public final void onPause() {
        // The shimmer animation is stopped while paused and restarted in onResume, but only while
        // the placeholder is visible.
        ShimmerFrameLayout shimmerViewContainer = ((CompressConfigHolder) getViewBinding()).mShimmerViewContainer;
        if (ViewExtensions.isVisible(shimmerViewContainer)) {
            ((CompressConfigHolder) getViewBinding()).mShimmerViewContainer.stopShimmer();
        }
        super.onPause();
    }

    
    public boolean adsRequested = false; // Flag to prevent multiple ad initialization
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Nothing is set up for an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        AppPreferences preferences = PreferenceExtensions.getPreferences(this);
        // The launch count grows by one on every creation of this activity, including when it is
        // recreated.
        int newLaunchCount = preferences.getLaunchCount() + 1;
        PropertyRef[] properties = AppPreferences.$$delegatedProperties;
        PropertyRef launchCountProperty = properties[0];
        Integer launchCountValue = newLaunchCount;
        preferences.launchCountDelegate.setValue(preferences, launchCountProperty, launchCountValue);
        AnalyticsTarget target = AnalyticsTarget.All;
        HashMap map = new HashMap<>();
        // The target is always All, so the default branch logs the start event.
        switch (target) {
            case Firebase:
                Analytics.logEvent("App Start", map);
                break;
            case AppMetrica:
                break;
            default:
                Analytics.logEvent("App Start", map);
                break;
        }
        deleteTemplateExtractFolder();

        ((CompressConfigHolder) getViewBinding()).drawerLayout.addDrawerListener(new MainDrawerListener(this));
        ((CompressConfigHolder) getViewBinding()).jellyToolbar.setDrawerIconClickListener(new DrawerIconClickListener(this));

        AdvanceDrawerLayout advanceDrawerLayout = ((CompressConfigHolder) getViewBinding()).drawerLayout;
        WeakHashMap animatorMap = ViewCompatState.animatorMap;
        // 8388611 is Gravity.START. Masking with 7 keeps only the absolute horizontal side, so
        // START becomes LEFT (3) in left-to-right layouts and RIGHT (5) in right-to-left ones,
        // which matches the key the drawer's settings map uses.
        int gravity = Gravity.getAbsoluteGravity(8388611, advanceDrawerLayout.getLayoutDirection()) & 7;
        Integer gravityKey = gravity;
        HashMap settings = advanceDrawerLayout.settings;
        DrawerSetting drawerSetting;
        // A DrawerSetting is created for this side only on first use. Later calls reuse the stored
        // one, so the elevation set below changes the existing entry.
        if (!settings.containsKey(gravityKey)) {
            drawerSetting = new DrawerSetting(advanceDrawerLayout);
            settings.put(gravity, drawerSetting);
        } else {
            drawerSetting = (DrawerSetting) settings.get(gravity);
        }
        // Raises the elevation of the start-side drawer.
        drawerSetting.drawerElevation = 50.0F;
        ((CompressConfigHolder) getViewBinding()).jellyToolbar.setJellyListener(this.jellyListener);
        View toolbarView = ((CompressConfigHolder) getViewBinding()).jellyToolbar.getToolbar();
        // Removes the toolbar's default padding so the search field fills the bar.
        if (toolbarView != null) toolbarView.setPadding(0, 0, 0, 0);

        getSearchEdit().setBackgroundResource(R.color.transparent);
        // Focus is cleared so the keyboard does not open on start, in line with the hidden
        // soft-input mode set in onCreate.
        getSearchEdit().clearFocus();
        ((CompressConfigHolder) getViewBinding()).jellyToolbar.setContentView(getSearchEdit());

        getSearchEdit().setOnEditorActionListener(new SearchEditorActionListener(this));

        ((CompressConfigHolder) getViewBinding()).actionButton.setOnClickListener(new ActionButtonClickListener(this));

        setupDrawerMenuItems();
    }

    public final void loadAdsAndConfig() {
        // Returns without setting adsRequested, so a later onResume tries again once the network
        // is available.
        if (!isNetworkAvailable()) return;
        adsRequested = true;
        // While the SDK is not yet initialized, its initialization is posted to run 500 ms later
        // on the app's handler.
        if (!getApp().getSdkState().initialized) {
            ((Handler) getApp().dialogHelper.getValue()).postDelayed(new DelayedInitRunnable(this), 500L);
        }
        if (isNetworkAvailable()) {
            // The ad frame, divider and shimmer placeholder are shown only when banner or native
            // ads are enabled.
            if (AdState.adsEnabled || AdState.nativeAdsEnabled) {
                FrameLayout frameLayout = ((CompressConfigHolder) getViewBinding()).frameLayout;
                ViewExtensions.visible(frameLayout);
                ImageView imageView = ((CompressConfigHolder) getViewBinding()).divider;
                ViewExtensions.visible(imageView);
                ShimmerFrameLayout shimmerViewContainer = ((CompressConfigHolder) getViewBinding()).mShimmerViewContainer;
                ViewExtensions.visible(shimmerViewContainer);
                ((CompressConfigHolder) getViewBinding()).mShimmerViewContainer.startShimmer();
            }
        }

        getApp().requestAds(1, new AdsInitCallback(this));

        App app = getApp();
        if (App.getRemoteConfigHelper() == null) {
            Analytics.Companion.log("Object null");
        }
        RemoteConfigHelper remoteConfigHelper = App.getRemoteConfigHelper();
        if (remoteConfigHelper != null) {
            Context ctx = remoteConfigHelper.context;
            HashMap<String, String> map = new HashMap<>();

            // Read the bundled key/value defaults for the remote config
            try {
                Resources resources = ctx.getResources();
                if (resources != null) {
                    XmlPullParser parser = resources.getXml(R.xml.config_defaults);
                    int eventType = parser.getEventType();
                    String name = null, key = null, value = null;

                    // Builds the remote-config defaults from entry elements that each hold a key
                    // and a value child. For example, <entry><key>a</key><value>1</value></entry>
                    // gives the map {"a": "1"}.
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_TAG:
                                name = parser.getName();
                                break;

                            case XmlPullParser.TEXT:
                                if (name != null) {
                                    switch (name) {
                                        case "key":
                                            key = parser.getText();
                                            break;
                                        case "value":
                                            value = parser.getText();
                                            break;
                                    }
                                }
                                break;

                            case XmlPullParser.END_TAG:
                                // An entry is stored only if it had both a key and a value. Both
                                // are cleared at every closing entry tag so that a half-filled
                                // entry never carries over into the next one.
                                if (parser.getName().equals("entry")) {
                                    if (key != null && value != null) {
                                        map.put(key, value);
                                    }
                                    key = null;
                                    value = null;
                                }
                                // The current tag name is cleared at every closing tag, so
                                // whitespace text between elements is not read as a key or a
                                // value.
                                name = null;
                                break;
                        }
                        eventType = parser.next();
                    }
                }
            } catch (XmlPullParserException | IOException e) {
            }

            try {
                Date defaultFetchTime = ConfigContainer.EPOCH;
                // The defaults container has no source, and its configs are the map read above. If
                // JSON building fails, an already completed empty result is produced instead of
                // storing defaults.
                ConfigContainerBuilder containerBuilder = new ConfigContainerBuilder((ConfigSource) null);
                containerBuilder.configs = new JSONObject(map);
                ConfigContainer container = containerBuilder.build();
                remoteConfigHelper.defaultsStorage.put(container)
                        .addOnCompleteListener(DirectExecutor.INSTANCE, new ConfigDefaultsListener());
            } catch (JSONException e) {
                // Defaults are stored before the update observer is attached.
                TaskResults.completed(null);
            }

            remoteConfigHelper.getUpdates().observe(this, new RemoteConfigObserver(app, remoteConfigHelper));
        }


        App app1 = getApp();
        String key = "ads_list_".concat("BANNER");
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("type", "BANNER");
        } catch (JSONException e) {
            // JSONObject.put with a literal key and a string value does not throw in practice, and
            // the checked exception is rethrown unchecked.
            throw sneakyThrow(e);
        }
        // The banner list is requested only if "ads_list" is not already loaded. The result is
        // stored under the key "ads_list_BANNER".
        if (!app1.getAdsRepository().isLoaded("ads_list")) {
            AdsRepository adsRepository = app1.getAdsRepository();
            adsRepository.load(app1, "ads_list", AdsRepository.buildRequest(app1, jsonData), key, new AdsListCallback(app1, "BANNER"), true);
        }
    }

    public final void updateMainButtons() {
        AssetImageView btnStatus = ((CompressConfigHolder) getViewBinding()).jellyToolbar.getBinding().btnStatus;
        SdkConfiguration sdkConfig = getApp().sdkConfig;
        boolean isSdk = false;
        if (sdkConfig != null) {
            PlayerHolder playerHolder = sdkConfig.getPlayerHolder();
            if (playerHolder != null) {
                PlayerSet playerSet = playerHolder.getPlayerSet();
                // The status button is shown only when the player settings ask for it. Without SDK
                // config, a player holder or a player set, it stays hidden.
                if (playerSet != null && playerSet.showStatusButton()) {
                    isSdk = true;
                }
            }
        }
        ViewExtensions.setVisible(btnStatus, isSdk);

        int position = ((CompressConfigHolder) getViewBinding()).viewPager.getCurrentItem();

        // The video and photo tabs get the full 48 dp bar with search content. Every other tab
        // gets a 12 dp bar with the content hidden.
        if (position != 0 && position != 1) {
            JellyToolbar jellyToolbar = ((CompressConfigHolder) getViewBinding()).jellyToolbar;
            jellyToolbar.setBarHeight(Dimensions.dpToPx(12));
            ContentLayout contentLayout = jellyToolbar.toolbarBinding.contentLayout;
            ViewVisibility.hide(contentLayout);
        } else {
            JellyToolbar jellyToolbar = ((CompressConfigHolder) getViewBinding()).jellyToolbar;
            jellyToolbar.setBarHeight(Dimensions.dpToPx(48));
            ContentLayout contentLayout = jellyToolbar.toolbarBinding.contentLayout;
            ViewVisibility.show(contentLayout);
        }

        // The create and tools buttons are always hidden, whatever the tab.
        AssetImageView btnCreateVideo = ((CompressConfigHolder) getViewBinding()).jellyToolbar.getBinding().btnCreateVideo;
        ViewExtensions.gone(btnCreateVideo);

        AssetImageView btnTools = ((CompressConfigHolder) getViewBinding()).jellyToolbar.getBinding().btnTools;
        ViewExtensions.gone(btnTools);


    }

    private void setupDrawerMenuItems() {
        ((CompressConfigHolder) getViewBinding()).drawerMenu.llDrawer.setOrientation(1);

        // Drawer items appear in the order they are added. Icon paths gain an "_n" suffix in night
        // mode, for example "i/h/w_n.png".
        statusSaverItem = new DrawerItemView(
                this,
                StringConcat.concat("i/h/w", ThemeUtils.isNightMode(this) ? "_n" : "", ".png"),
                "Status Saver",
                new StatusSaverClickListener(this));

        LinearLayout drawerContainerMain = ((CompressConfigHolder) getViewBinding()).drawerMenu.llDrawer;
        ViewGroups.addChild(drawerContainerMain, statusSaverItem);

        // Status Saver entry is shown only when the player settings allow it
        DrawerItemView statusItem = statusSaverItem;
        // The Status Saver item is always added to the drawer. It stays visible only when the
        // player settings allow it.
        if (statusItem != null) {
            SdkConfiguration app = getApp().sdkConfig;
            boolean isShow = false;
            if (app != null) {
                PlayerHolder jt = app.getPlayerHolder();
                if (jt != null) {
                    PlayerSet msg = jt.getPlayerSet();
                    if (msg != null && msg.showStatusSaver()) {
                        isShow = true;
                    }
                }
            }
            ViewExtensions.setVisible(statusItem, isShow);
        }

        LinearLayout drawerContainer2 = ((CompressConfigHolder) getViewBinding()).drawerMenu.llDrawer;

        ViewGroups.addChild(drawerContainer2, new DrawerItemView(
                this,
                StringConcat.concat("i/h/mc2", ThemeUtils.isNightMode(this) ? "_n" : "", ".png"),
                "My Creation",
                new MyCreationClickListener(this)
        ));

        LinearLayout drawerContainer3 = ((CompressConfigHolder) getViewBinding()).drawerMenu.llDrawer;

        ViewGroups.addChild(drawerContainer3, new DrawerItemView(
                this,
                StringConcat.concat("i/h/cu", ThemeUtils.isNightMode(this) ? "_n" : "", ".png"),
                "Contact Us",
                new ContactUsClickListener(this)
        ));

        LinearLayout drawerContainer4 = ((CompressConfigHolder) getViewBinding()).drawerMenu.llDrawer;

        ViewGroups.addChild(drawerContainer4, new DrawerItemView(
                this,
                StringConcat.concat("i/h/tac", ThemeUtils.isNightMode(this) ? "_n" : "", ".png"),
                "Terms and conditions",
                new TermsClickListener(this)
        ));

        LinearLayout drawerContainer5 = ((CompressConfigHolder) getViewBinding()).drawerMenu.llDrawer;

        ViewGroups.addChild(drawerContainer5, new DrawerItemView(
                this,
                StringConcat.concat("i/h/pp", ThemeUtils.isNightMode(this) ? "_n" : "", ".png"),
                "Privacy policy",
                new PrivacyPolicyClickListener(this)
        ));

        LinearLayout drawerContainer6 = ((CompressConfigHolder) getViewBinding()).drawerMenu.llDrawer;

        ViewGroups.addChild(drawerContainer6, new DrawerItemView(
                this,
                StringConcat.concat("i/h/r5s", ThemeUtils.isNightMode(this) ? "_n" : "", ".png"),
                "Rate us",
                new RateUsClickListener(this)
        ));

        LinearLayout drawerContainer7 = ((CompressConfigHolder) getViewBinding()).drawerMenu.llDrawer;

        ViewGroups.addChild(drawerContainer7, new DrawerItemView(
                this,
                StringConcat.concat("i/h/sa", ThemeUtils.isNightMode(this) ? "_n" : "", ".png"),
                "Share App",
                new ShareAppClickListener(this)
        ));

        // Export settings for the maker SDK
        ExportConfigBuilder config = new ExportConfigBuilder();
        // Exported media goes under DCIM/Vido on external storage. Images and music use relative
        // DCIM/Vido and Music/Vido paths.
        config.savePath = new File((Environment.getExternalStorageDirectory()), Environment.DIRECTORY_DCIM + "/Vido").getAbsolutePath();
        config.useDefaultPath = true;
        String appName = getString(R.string.app_name);
        String pathImage = Environment.DIRECTORY_DCIM + "/Vido";
        String pathMusic = Environment.DIRECTORY_MUSIC + "/Vido";
        config.projectName = appName;
        config.imagePath = pathImage;
        config.musicPath = pathMusic;

        // Each value is clamped to a fixed range: height max(176, min(540, 2160)) = 540, scale
        // max(0.1, 4.0) = 4.0, and timeline max(10, min(30, 30)) = 30.
        config.videoHeight = Math.max(176, Math.min(540, 2160));
        config.scale = Math.max(0.10000000149011612, 4.0);
        config.maxTimeline = Math.max(10, Math.min(30, 30));
        config.overlay = 5;
        config.element = 5;
        ExportConfiguration exportConfig = new ExportConfiguration(config, null);
        MakerService sdkService = BaseSdkEntry.getSdkService();
        // The export settings are applied only if the maker SDK service is available.
        if (sdkService != null) {
            sdkService.configure(exportConfig, null);
        }
    }

    public final void setView(View view) {
        this.view = view;
    }

    public View view;
    public final TabAdapter getTabAdapter() {
        return (TabAdapter) pagerAdapterLazy.getValue();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
