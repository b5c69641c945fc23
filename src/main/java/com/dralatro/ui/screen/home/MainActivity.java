package com.dralatro.ui.screen.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.dralatro.lib.bottomnavigation.BottomNavigation;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.ui.screen.share.ShareActivity;
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareFrom;
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareType;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Set;

import adapter.CategoryAdapter;
import app.ads4.AppPreferences;
import app.ads6.AdLoader2;
import app.core2.CoroutineBuilders;
import app.editor.dialogs.BaseDialog;
import app.home.DeepLinkHandler;
import app.home.DrawerListener;
import app.home.HomeClickListener;
import app.home.HomeSetupTask;
import app.home.InstallReferrerHandler;
import app.home.MainActionHandler;
import app.home.SelectFragmentCoroutine;
import app.home.TopicSubscriber;
import app.home.category.HVideoFragment;
import app.home.messages.HPhotoFragment;
import app.home.status.HomeStatusFragment;
import app.settings3.StoryPopupDialog;
import com.dralatro.ui.screen.home.story.PopupStories;
import com.dralatro.ui.screen.home.story.PopupStory;
import app.media.scan.ToolTabsFragment;
import app.media3.MediaUtils;
import app.ui.actionrow.ActionItemView;
import app.ui.binding.MainActivityBinding;
import home.SearchActionListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import navigation.NavTabItem;

/**
 * The main screen: four tabs (video templates, photo templates, tools, saved) in a pager under a
 * bottom navigation, a drawer with the app's extra screens, and a search field in the toolbar. It
 * asks for the app config when it starts and opens what a notification or the splash passed on.
 */
public final class MainActivity extends BaseUpdateCheckActivity<MainActivityBinding> {

    /** The tab shown first. */
    public static int defaultTab = 0;

    public static final int companionId = 0;

    /** Set once the app config has been fetched. */
    public boolean isReady = false;

    /** The last clicked drawer item that needed the network, replayed once it is back. */
    public View fragmentInfo;

    /** The offline dialog of the drawer links. */
    public BaseDialog fromPicKey;

    /** Set by "My Creation": selects the saved tab once the drawer has closed. */
    public boolean selectTabOnDrawerOpen = false;

    /** The tab the pager shows, and the one before it. */
    public int extraFragmentInfos = defaultTab;
    public int previousFragmentInfos = defaultTab;

    public InstallReferrerClient referrerClient;

    /** The status saver item of the drawer. */
    public ActionItemView actionItemView;

    public boolean fromNotification;
    public boolean fromSplash;
    public boolean adsRequested = false;

    public final Lazy pagerAdapter = LazyKt.lazy(new HomeSetupTask(this, 0));
    public final Lazy searchEditLazy = LazyKt.lazy(new HomeSetupTask(this, 2));
    /** The loader of the home banner / native banner ad. */
    public final Lazy adLoader = LazyKt.lazy(() -> new AdLoader2(getApp()));

    public MainActivity() {
        super(BindingInflater.INSTANCE);
    }

    public final AppCompatEditText getSearchEditText() {
        return (AppCompatEditText) searchEditLazy.getValue();
    }

    public final MainActivityBinding getBinding3() {
        return getBinding();
    }

    /** The keyword the search starts with: what the search field holds. */
    public final String getStartArgument() {
        return String.valueOf(getSearchEditText().getText());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Opens what a notification or the splash passed on: nType/nData name a deep-link action and
     * its value; is_search, is_template and is_url with data come from the custom splash.
     */
    public final void handleIntent(Intent intent) {
        try {
            fromNotification = intent.getBooleanExtra("frno", false);
            fromSplash = intent.getBooleanExtra("frsp", false);
            String nType = intent.getStringExtra("nType");
            String data = intent.getStringExtra("data");
            if (nType != null && nType.length() > 0) {
                new DeepLinkHandler(nType, this, String.valueOf(intent.getStringExtra("nData")), false).invoke();
            } else if ((fromNotification || fromSplash) && data != null) {
                if (intent.getBooleanExtra("is_search", false)) {
                    new DeepLinkHandler("search", this, data, false).invoke();
                } else if (intent.getBooleanExtra("is_template", false)) {
                    new DeepLinkHandler("vtemp", this, data, false).invoke();
                } else if (intent.getBooleanExtra("is_url", false)) {
                    new DeepLinkHandler("url", this, data, false).invoke();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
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
                ShareActivity.Companion.start(
                        this, Uri.parse(path), Uri.parse(path),
                        isImage ? ShareType.PHOTO : ShareType.VIDEO,
                        ShareFrom.TOOLS, width, height);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setUpUi(StatusBarColor.WHITE, NavBarColor.WHITE);
        super.onCreate(savedInstanceState);
        App.setProcessMainApp(true);

        setSupportActionBar(getBinding().toolbar.getToolbar());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        getBinding().toolbar.toolbarBinding.btnStatus.setOnClickListener(new HomeClickListener(this, 0));
        getBinding().toolbar.toolbarBinding.btnQuotes.setOnClickListener(new HomeClickListener(this, 1));
        getBinding().toolbar.toolbarBinding.btnDrawer.setOnClickListener(v -> new HomeSetupTask(this, 3).invoke());

        // The tab items and the fragments are added in the same order, so a bottom-navigation
        // position is also the pager page index.
        CategoryAdapter adapter = (CategoryAdapter) pagerAdapter.getValue();
        ArrayList<NavTabItem> tabs = new ArrayList<>();
        tabs.add(new NavTabItem(getString(R.string.title_video), R.drawable.ic_home_video_black_24dp));
        adapter.addFragment(new HVideoFragment(), "");
        tabs.add(new NavTabItem(getString(R.string.title_photo), R.drawable.ic_home_poster_black_24dp));
        adapter.addFragment(new HPhotoFragment(), "");
        tabs.add(new NavTabItem(getString(R.string.title_tools), R.drawable.ic_home_tools_black_24dp));
        adapter.addFragment(new HomeStatusFragment(), "");
        tabs.add(new NavTabItem(getString(R.string.title_saved), R.drawable.ic_home_saved_black_24dp));
        adapter.addFragment(new ToolTabsFragment(), "");

        getBinding().viewPager.setAdapter(adapter);
        getBinding().viewPager.setOffscreenPageLimit(tabs.size());
        // Swiping is turned off, so pages change only through the bottom navigation.
        getBinding().viewPager.setUserInputEnabled(false);

        BottomNavigation bottomNavigation = getBinding().bNavigation;
        bottomNavigation.setInactiveColor(ContextCompat.getColor(this, R.color.colorBottomNavigationInactiveColored));
        bottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.colorAccent));
        bottomNavigation.setDefaultBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        bottomNavigation.items.addAll(tabs);
        bottomNavigation.createItems();
        bottomNavigation.setTitleState(BottomNavigation.TitleState.ALWAYS_SHOW);
        Typeface medium = ResourcesCompat.getFont(this, R.font.google_sans_medium);
        if (medium != null) {
            bottomNavigation.setTitleTypeface(medium);
        }
        bottomNavigation.setOnTabSelectedListener((position, item) -> new TopicSubscriber(this, 0).setMode(position));
        bottomNavigation.setCurrentItem(defaultTab);

        getBinding().drawerLayout.addDrawerListener(new DrawerListener(this));

        getSearchEditText().setOnEditorActionListener(new SearchActionListener(this, 0));
        getBinding().toolbar.setContentView(getSearchEditText());
        getBinding().searchBlockView.setOnClickListener(new HomeClickListener(this, 2));

        // The launch intent is handled here. Intents that arrive later come through onNewIntent.
        handleIntent(getIntent());

        // The install referrer is read once per install.
        AppPreferences preferences = MediaUtils.getPreferences(this);
        if (!(Boolean) preferences.installReferrerCheckStore.getValue(preferences, AppPreferences.properties[11])) {
            try {
                referrerClient = InstallReferrerClient.newBuilder(this).build();
                referrerClient.startConnection(new InstallReferrerHandler(this));
            } catch (Exception e) {
            }
        }

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TopicSubscriber(this, 0));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Nothing is set up for an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        // The launch count grows by one on every creation of this screen; the splash reads it to
        // decide on its ad.
        AppPreferences preferences = MediaUtils.getPreferences(this);
        preferences.appStartCountStore.setValue(preferences, AppPreferences.properties[0], preferences.getAppStartCount() + 1);
        deleteTemplateExtractFolder();
        initViews();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The config is asked for once per activity; without a network it is asked again on the
        // next resume.
        if (!adsRequested && isNetworkAvailable()) {
            adsRequested = true;
            getApp().fetchAppConfig(new MainActionHandler(this, 8), 0);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        App.setProcessMainApp(false);
        try {
            if (referrerClient != null) {
                referrerClient.endConnection();
                referrerClient = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onNetworkChange(Boolean isConnected) {
        super.onNetworkChange(isConnected);
        // A null value is treated as disconnected.
        boolean connected = isConnected != null && isConnected;
        new MainActionHandler(this, 7).invoke(connected);
        if (connected && !adsRequested) {
            adsRequested = true;
            getApp().fetchAppConfig(new MainActionHandler(this, 8), 0);
        }
    }

    /**
     * Builds the drawer once: status saver, my creation, contact us, terms, privacy policy, rate
     * us and share app.
     */
    public final void initViews() {
        LinearLayout drawer = getBinding().incDrawerData.llDrawer;
        if (drawer.getChildCount() > 0) {
            return;
        }
        drawer.setOrientation(LinearLayout.VERTICAL);
        actionItemView = new ActionItemView(this, "i/h/w.png", "Status Saver", new MainActionHandler(this, 0));
        drawer.addView(actionItemView);
        drawer.addView(new ActionItemView(this, "i/h/mc2.png", "My Creation", new MainActionHandler(this, 1)));
        drawer.addView(new ActionItemView(this, "i/h/cu.png", "Contact Us", new MainActionHandler(this, 2)));
        drawer.addView(new ActionItemView(this, "i/h/tac.png", "Terms and conditions", new MainActionHandler(this, 3)));
        drawer.addView(new ActionItemView(this, "i/h/pp.png", "Privacy policy", new MainActionHandler(this, 4)));
        drawer.addView(new ActionItemView(this, "i/h/r5s.png", "Rate us", new MainActionHandler(this, 5)));
        drawer.addView(new ActionItemView(this, "i/h/sa.png", "Share App", new MainActionHandler(this, 6)));
    }

    /**
     * Shows the config's home stories (hStories) that are within their times and not yet marked
     * shown ("once" on showing, "until_click" on the action), in one popup.
     */
    public final void showStories() {
        String json = getApp().remoteConfig != null ? getApp().remoteConfig.getHStories() : null;
        if (json == null || json.isEmpty() || getSupportFragmentManager().isStateSaved()
                || getSupportFragmentManager().findFragmentByTag("stories") != null) {
            return;
        }
        AppPreferences preferences = MediaUtils.getPreferences(this);
        Set shown = (Set) preferences.shownStoriesStore.getValue(preferences, AppPreferences.properties[8]);
        long now = System.currentTimeMillis();
        ArrayList<PopupStory> stories = new ArrayList<>();
        for (PopupStory story : getApp().getGson().fromJson(json, PopupStories.class).getStories()) {
            if (!shown.contains(story.getId()) && story.getStartTime() < now && story.getEndTime() > now) {
                stories.add(story);
            }
        }
        if (!stories.isEmpty()) {
            new StoryPopupDialog(stories).show(getSupportFragmentManager(), "stories");
        }
    }

    /** Refreshes the toolbar and tells the current tab it is shown. */
    public final void refreshState() {
        CoroutineBuilders.launch(CoroutineBuilders.getLifecycleScope(this), null, null,
                new SelectFragmentCoroutine(this, Boolean.TRUE, null), 0);
    }

    /**
     * The search field is shown on the video and photo tabs, hidden on the others; the status
     * button is shown on the video tab.
     */
    public final void refreshUi() {
        int position = getBinding().viewPager.getCurrentItem();
        boolean templates = position == 0 || position == 1;
        getBinding().toolbar.toolbarBinding.contentLayout.setVisibility(templates ? View.VISIBLE : View.GONE);
        getBinding().toolbar.toolbarBinding.btnStatus.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        getBinding().toolbar.toolbarBinding.btnCreateVideo.setVisibility(View.GONE);
        getBinding().toolbar.toolbarBinding.btnTools.setVisibility(View.GONE);
    }

    /** After a tab change: the bottom navigation and the toolbar follow the shown page. */
    public final void updateMode() {
        if (getBinding().bNavigation.getCurrentItem() != extraFragmentInfos) {
            getBinding().bNavigation.setCurrentItem(extraFragmentInfos);
        }
        refreshUi();
    }

    /** Rechecks the update state when the screen comes back. */
    public final void onResumeCheck() {
        checkForUpdate();
    }
}
