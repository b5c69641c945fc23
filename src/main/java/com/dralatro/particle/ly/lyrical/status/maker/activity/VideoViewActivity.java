/*
 * Plays back a finished video from either a content Uri or a file path, chosen by
 * AppEnvironment.usesContentUri(), and offers direct sharing to specific apps, a system chooser
 * and an optional publish action. Callers go through the companion's startWith methods, which hand
 * a launch action to AdGate.showThen; that action starts the activity with the source, width and
 * height as extras. onCreate reads those extras and finishes at once when no source arrived;
 * otherwise it wires the native ad, share buttons, blurred placeholder and tap-to-toggle playback.
 * The callback held in playerListener and returned by getPlayerListener supplies the player view,
 * aspect ratio and media item, and turns player events into play-icon and animation changes. State
 * shared across these paths is the video source, width, height, shareTarget and tiktokPackage.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.receiver.ShareCallBackMCBR;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;
import com.dralatro.particle.ly.lyrical.status.maker.view.ImageButton;
import com.dralatro.particle.ly.lyrical.status.maker.view.ShadowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import p000.config.AppConfigData;
import p000.config.appdata.AppDataResponse;

import unnamed.ActivityVideoViewBinding;
import unnamed.AdConfig;
import unnamed.AdGate;
import unnamed.AdPlacement;
import unnamed.AppEnvironment;
import unnamed.BaseActivity;
import unnamed.BaseAdViewModel;
import unnamed.BaseVideoActivity;
import unnamed.BlurTransformation;
import unnamed.ConnectivityChecker;
import unnamed.ContextExtensions;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.GlideApp;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.MediaItem;
import unnamed.NativeAdBinder;
import unnamed.PackageUtils;
import unnamed.PlaybackException;
import unnamed.Player;
import kotlin.jvm.internal.Reflection;
import unnamed.Techniques;
import kotlin.Unit;
import unnamed.VideoPlayerManager;
import unnamed.VideoViewViewModel;
import unnamed.VideoViewViewModelFactory;
import unnamed.ViewExtensions;
import unnamed.YoYo;

/**
 * Shows a finished video with playback, share buttons and an optional publish button.
 */
public final class VideoViewActivity extends BaseVideoActivity {
    /**
     * Inflated from the layout inflater on the first getBinding() call and reused afterwards;
     * onCreate, the click handlers and the player callback all reach views through it.
     */
    public final Lazy binding;
    /**
     * Resolved on first access through ViewModelLazy with a factory built from the app component's
     * repository; CreationExtrasProvider gets a null initializer, so the activity's default extras
     * are used.
     */
    public final Lazy viewModel;
    public final VideoPlayerManager.Callback playerListener;
    /**
     * Width and height come from the launch intent and default to 0 when the caller passed null;
     * the player callback uses them only to compute the aspect ratio.
     */
    public int width;
    public int height;
    // 1 WhatsApp, 2 Facebook, 3 Instagram, 4 TikTok, 5 system chooser
    public int shareTarget;
    /**
     * Set by setupShareButtons to whichever TikTok package is installed; it stays empty when
     * neither is, and the TikTok button is then hidden.
     */
    public String tiktokPackage;

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * The launchers below write the extras under these keys. onCreate reads width and height with
     * them, but reads the data extra with ResultActivity's data key.
     */
    public static final String KEY_DATA = "data";
    public static final String KEY_WIDTH = "w";
    public static final String KEY_HEIGHT = "h";

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final String getDataKey() {
            return VideoViewActivity.KEY_DATA;
        }

        public final String getWidthKey() {
            return VideoViewActivity.KEY_WIDTH;
        }

        public final String getHeightKey() {
            return VideoViewActivity.KEY_HEIGHT;
        }

        /**
         * Hands an OpenUriAction to AdGate.showThen with the result-open placement and ad unit;
         * the launch happens when AdGate invokes that action. The Uri travels as a Parcelable
         * extra, which onCreate reads only when AppEnvironment.usesContentUri() is true.
         */
        public final void startWithUri(BaseActivity activity, Uri uri, Integer width, Integer height) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(uri, "uri");
            AdGate.showThen(activity, AdPlacement.RESULT_OPEN, AdConfig.INSTANCE.getResultOpenAdUnit(), new OpenUriAction(activity, uri, width, height));
        }

        /**
         * Same flow as startWithUri, but the file's absolute path travels as a String extra, which
         * onCreate reads only when content-uri mode is off.
         */
        public final void startWithFile(BaseActivity activity, File file, Integer width, Integer height) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(file, "file");
            AdGate.showThen(activity, AdPlacement.RESULT_OPEN, AdConfig.INSTANCE.getResultOpenAdUnit(), new OpenFileAction(activity, file, width, height));
        }

        /**
         * Launch action run by AdGate. The boolean it receives is ignored, so the activity is
         * started whatever value is passed.
         */
        private static final class OpenUriAction extends Lambda implements Function1 {
            final BaseActivity $activity;
            final Integer $height;
            final Uri $uri;
            final Integer $width;

            OpenUriAction(BaseActivity activity, Uri uri, Integer width, Integer height) {
                super(1);
                this.$activity = activity;
                this.$uri = uri;
                this.$width = width;
                this.$height = height;
            }

            @Override
            public Object invoke(Object p1) {
                this.invoke(((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean z) {
                BaseActivity activity = this.$activity;
                Intent intent = new Intent(this.$activity, VideoViewActivity.class);
                Companion companion = VideoViewActivity.Companion;
                Intent extra = intent.putExtra(companion.getDataKey(), this.$uri);
                String widthKey = companion.getWidthKey();
                Integer num = this.$width;
                // A null width or height is sent as 0. For example, width 1080 with a null height
                // sends w=1080 and h=0.
                Intent extra2 = extra.putExtra(widthKey, num != null ? num.intValue() : 0);
                String heightKey = companion.getHeightKey();
                Integer num2 = this.$height;
                Intent putExtra = extra2.putExtra(heightKey, num2 != null ? num2.intValue() : 0);
                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                activity.startActivity(putExtra);
            }
        }

        /**
         * Works like OpenUriAction, but the data extra is the file's absolute path as a String
         * rather than a Uri.
         */
        private static final class OpenFileAction extends Lambda implements Function1 {
            final BaseActivity $activity;
            final Integer $height;
            final File $file;
            final Integer $width;

            OpenFileAction(BaseActivity activity, File file, Integer width, Integer height) {
                super(1);
                this.$activity = activity;
                this.$file = file;
                this.$width = width;
                this.$height = height;
            }

            @Override
            public Object invoke(Object p1) {
                this.invoke(((Boolean) p1).booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * The boolean is ignored here as well. The width and height extras follow the same
             * null-to-0 rule as OpenUriAction.
             */
            public final void invoke(boolean z) {
                BaseActivity activity = this.$activity;
                Intent intent = new Intent(this.$activity, VideoViewActivity.class);
                Companion companion = VideoViewActivity.Companion;
                Intent extra = intent.putExtra(companion.getDataKey(), this.$file.getAbsolutePath());
                String widthKey = companion.getWidthKey();
                Integer num = this.$width;
                Intent extra2 = extra.putExtra(widthKey, num != null ? num.intValue() : 0);
                String heightKey = companion.getHeightKey();
                Integer num2 = this.$height;
                Intent putExtra = extra2.putExtra(heightKey, num2 != null ? num2.intValue() : 0);
                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                activity.startActivity(putExtra);
            }
        }
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * The constructor only prepares the lazy binding, the lazy view model and the player callback.
     * Views are not touched until the binding is first requested.
     */
    public VideoViewActivity() {
        final class BindingInitializer extends Lambda implements Function0 {

            @Override
            public final ActivityVideoViewBinding invoke() {
                return ActivityVideoViewBinding.inflate(VideoViewActivity.this.getLayoutInflater());
            }

            BindingInitializer() {
                super(0);
            }
        }
        this.binding = LazyKt.lazy(new BindingInitializer());
        final class ViewModelFactoryProducer extends Lambda implements Function0 {

            @Override
            public final ViewModelProvider.Factory invoke() {
                return new VideoViewViewModelFactory(VideoViewActivity.this.getAppComponent().getRepository());
            }

            ViewModelFactoryProducer() {
                super(0);
            }
        }
        // The store owner comes from ViewModelStoreProvider and the factory from
        // ViewModelFactoryProducer; both run only when getViewModel() is first called.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VideoViewViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProducer(), new CreationExtrasProvider(null, this));
        // Callback for the playback layer. Each method reads views through getBinding() and the
        // activity's playing flag, so it reflects whatever onCreate and the tap handler have set.
        this.playerListener = new VideoPlayerManager.Callback() {
            @Override
            public StyledPlayerView getPlayerView() {
                return VideoViewActivity.this.getBinding().playerView;
            }

            @Override
            public Float getAspectRatio() {
                // Float division of the launch extras: 1080 by 1920 gives 0.5625. With the default
                // 0 for both, the result is NaN, and a zero height with a nonzero width gives
                // Infinity.
                return Float.valueOf(((float) VideoViewActivity.this.getWidth()) / ((float) VideoViewActivity.this.getHeight()));
            }

            @Override
            public List getMediaItems() {
                // Returns exactly one item: the content Uri in content-uri mode, otherwise the
                // file path. checkNotNull throws if the Uri is missing, which onCreate's early
                // finish on a null Uri is there to rule out.
                ArrayList mediaSources = new ArrayList<>();
                if (AppEnvironment.usesContentUri()) {
                    Uri videoUri = VideoViewActivity.this.getVideoUri();
                    Intrinsics.checkNotNull(videoUri);
                    mediaSources.add(MediaItem.fromUri(videoUri));
                } else {
                    mediaSources.add(MediaItem.fromPath(VideoViewActivity.this.getVideoPath()));
                }
                return mediaSources;
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Three cases. State 2 shows the Lottie animation and calls r on it. State 4,
                // which the tap handler treats as ended, shows the play icon and hides the
                // animation. Any other state hides the animation and then sets the icons from
                // isPlaying().
                if (playbackState != 2) {
                    if (playbackState != 4) {
                        VideoViewActivity.this.getBinding().lottieAnimation.q();
                        LottieAnimationView lottieAnimation = VideoViewActivity.this.getBinding().lottieAnimation;
                        Intrinsics.checkNotNullExpressionValue(lottieAnimation, "lottieAnimation");
                        ViewExtensions.hide(lottieAnimation);
                        // When playing, both branches hide the play icon and the placeholder,
                        // whether or not the state is 3. Only the not-playing case differs: it
                        // shows the play icon and leaves the placeholder as it is.
                        if (VideoViewActivity.this.isPlaying() && playbackState == 3) {
                            AppCompatImageView appCompatImageView = VideoViewActivity.this.getBinding().ivPlay;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivPlay");
                            ViewExtensions.hide(appCompatImageView);
                            AppCompatImageView appCompatImageView2 = VideoViewActivity.this.getBinding().ivVideoPlaceHolder;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "ivVideoPlaceHolder");
                            ViewExtensions.hide(appCompatImageView2);
                        } else if (VideoViewActivity.this.isPlaying()) {
                            AppCompatImageView appCompatImageView3 = VideoViewActivity.this.getBinding().ivVideoPlaceHolder;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "ivVideoPlaceHolder");
                            ViewExtensions.hide(appCompatImageView3);
                            AppCompatImageView appCompatImageView4 = VideoViewActivity.this.getBinding().ivPlay;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "ivPlay");
                            ViewExtensions.hide(appCompatImageView4);
                        } else {
                            AppCompatImageView appCompatImageView5 = VideoViewActivity.this.getBinding().ivPlay;
                            Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "ivPlay");
                            ViewExtensions.show(appCompatImageView5);
                        }
                    } else {
                        AppCompatImageView appCompatImageView6 = VideoViewActivity.this.getBinding().ivPlay;
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView6, "ivPlay");
                        ViewExtensions.show(appCompatImageView6);
                        VideoViewActivity.this.getBinding().lottieAnimation.q();
                        LottieAnimationView lottieAnimation2 = VideoViewActivity.this.getBinding().lottieAnimation;
                        Intrinsics.checkNotNullExpressionValue(lottieAnimation2, "lottieAnimation");
                        ViewExtensions.hide(lottieAnimation2);
                    }
                } else {
                    LottieAnimationView lottieAnimation3 = VideoViewActivity.this.getBinding().lottieAnimation;
                    Intrinsics.checkNotNullExpressionValue(lottieAnimation3, "lottieAnimation");
                    ViewExtensions.show(lottieAnimation3);
                    VideoViewActivity.this.getBinding().lottieAnimation.r();
                }
            }

            @Override
            public void onPause() {
                AppCompatImageView appCompatImageView = VideoViewActivity.this.getBinding().ivPlay;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivPlay");
                ViewExtensions.show(appCompatImageView);
                VideoViewActivity.this.getBinding().lottieAnimation.q();
                LottieAnimationView lottieAnimation = VideoViewActivity.this.getBinding().lottieAnimation;
                Intrinsics.checkNotNullExpressionValue(lottieAnimation, "lottieAnimation");
                ViewExtensions.hide(lottieAnimation);
                VideoViewActivity.this.setPlaying(false);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Intrinsics.checkNotNullParameter(error, "error");
                if (VideoViewActivity.this.isBehindLiveWindow(error)) {
                    Player player = VideoViewActivity.this.getPlayer();
                    if (player != null) {
                        player.seekToDefaultPosition();
                    }
                    Player player2 = VideoViewActivity.this.getPlayer();
                    if (player2 != null) {
                        player2.prepare();
                        return;
                    }
                    return;
                }
                ContextExtensions.showToast$default(VideoViewActivity.this, com.dralatro.particle.ly.lyrical.status.maker.R.string.sorry_somethin_went_wrong, 0, 2, null);
            }
        };
        this.tiktokPackage = "";
    }

    public final ActivityVideoViewBinding getBinding() {
        return (ActivityVideoViewBinding) this.binding.getValue();
    }

    private final VideoViewViewModel getViewModel() {
        return (VideoViewViewModel) this.viewModel.getValue();
    }

    @Override
    public VideoPlayerManager.Callback getPlayerListener() {
        return this.playerListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setSystemBarColors(BaseActivity.StatusBarColor.BLACK, BaseActivity.NavigationBarColor.BLACK);
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        // Missing width or height extras read as 0, which feeds straight into the aspect-ratio
        // division above.
        this.width = getIntent().getIntExtra(KEY_WIDTH, 0);
        this.height = getIntent().getIntExtra(KEY_HEIGHT, 0);
        if (AppEnvironment.usesContentUri()) {
            // The source extra is read with ResultActivity's data key. In content-uri mode a
            // Parcelable Uri is expected; otherwise a String path is expected, and a missing path
            // becomes empty.
            setVideoUri((Uri) getIntent().getParcelableExtra(ResultActivity.Companion.getDataKey()));
        } else {
            String stringExtra = getIntent().getStringExtra(ResultActivity.Companion.getDataKey());
            if (stringExtra != null) {
                Intrinsics.checkNotNull(stringExtra);
            } else {
                stringExtra = "";
            }
            setVideoPath(stringExtra);
        }
        // A missing tid extra becomes an empty template id rather than null.
        String stringExtra2 = getIntent().getStringExtra("tid");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        setTemplateId(stringExtra2);
        // A null Uri or an empty path finishes the activity and returns before any view, ad or
        // listener setup. Everything below, and the media-item callback, can therefore assume a
        // source is present.
        if (AppEnvironment.usesContentUri()) {
            if (getVideoUri() == null) {
                finish();
                return;
            }
        } else if (getVideoPath().length() == 0) {
            finish();
            return;
        }
        AssetImageView assetImageView = getBinding().aivPremium;
        Intrinsics.checkNotNullExpressionValue(assetImageView, "aivPremium");
        ViewExtensions.hide(assetImageView);
        getBinding().tvTitle.setText("");
        // The ad observer is registered before loadNativeAd starts with the ad frame, the shimmer
        // placeholder and the tag "vv". showAd$lambda$2 swaps the shimmer for the ad card once a
        // non-null ad arrives.
        getViewModel().getNativeAd().observe(this, ad -> showAd$lambda$2(this, ad));
        BaseAdViewModel adHelper = getViewModel();
        FrameLayout frameLayout = getBinding().frameLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "frameLayout");
        ShimmerFrameLayout shimmerFrameLayout = getBinding().mShimmerViewContainer;
        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "mShimmerViewContainer");
        adHelper.loadNativeAd(this, frameLayout, shimmerFrameLayout, "vv");
        // The back arrow calls onBackPressed, so it behaves the same as the system back action.
        getBinding().ivBack.setOnClickListener(view -> onCloseClick$lambda$3(this, view));
        // The publish button starts hidden and is shown only when both checks below pass; its
        // click handler is attached at the same time.
        ImageButton imageButton = getBinding().ibCreate;
        Intrinsics.checkNotNullExpressionValue(imageButton, "ibCreate");
        ViewExtensions.hide(imageButton);
        // The publish button is offered only for videos that are not yet published and when the config allows it
        if (!getAppComponent().getCreationStore().isPublished(getVideoPath())) {
            AppConfigData appConfig = getAppComponent().getAppConfig();
            AppDataResponse appData;
            // A missing config or missing app data counts as allowed, so only an explicit false
            // from isShowVideoPublishBtn() keeps the button hidden.
            if (appConfig == null || (appData = appConfig.getAppData()) == null || appData.isShowVideoPublishBtn()) {
                getBinding().ibCreate.setup("Publish", false, view -> onPublishClick$lambda$4(this, view));
                ImageButton imageButton2 = getBinding().ibCreate;
                Intrinsics.checkNotNullExpressionValue(imageButton2, "ibCreate");
                ViewExtensions.show(imageButton2);
            }
        }
        // The shadow layout and download button are turned off and the share row is shown, just as
        // the premium badge and title were cleared above.
        ShadowLayout shadowLayout = getBinding().shadowLayout;
        Intrinsics.checkNotNullExpressionValue(shadowLayout, "shadowLayout");
        ViewExtensions.hide(shadowLayout);
        AppCompatImageView appCompatImageView = getBinding().downloadBtn;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "downloadBtn");
        ViewExtensions.hide(appCompatImageView);
        HorizontalScrollView horizontalScrollView = getBinding().shareScrollBar;
        Intrinsics.checkNotNullExpressionValue(horizontalScrollView, "shareScrollBar");
        ViewExtensions.show(horizontalScrollView);
        // Blurred frame of the video as placeholder until playback starts
        GlideApp.with(getBinding().ivVideoPlaceHolder).load(AppEnvironment.usesContentUri() ? (Object) getVideoUri() : (Object) getVideoPath()).transition(DrawableTransitionOptions.withCrossFade()).transform(new BlurTransformation(25, 3)).into(getBinding().ivVideoPlaceHolder);
        // Runs after the source is known, because the share handlers it installs read the video
        // Uri or path when a button is tapped.
        setupShareButtons();
        // In path mode, replaces the template id from the "tid" extra with the one stored for this video path.
        if (!AppEnvironment.usesContentUri()) {
            setTemplateId(getAppComponent().getCreationStore().getTemplateId(getVideoPath()));
        }
        // A tap anywhere on the video container goes through onPlayToggleClick$lambda$5.
        getBinding().videoContainer.setOnClickListener(view -> onPlayToggleClick$lambda$5(this, view));
    }

    /**
     * A null ad changes nothing and the shimmer keeps running. The child-count check guards
     * getChildAt(0), so the slide-in animation runs only when the binder actually put a view into
     * the card.
     */
    public static final void showAd$lambda$2(VideoViewActivity this$0, Object ad) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (ad != null) {
            this$0.getBinding().mShimmerViewContainer.stopShimmer();
            ShimmerFrameLayout shimmerFrameLayout = this$0.getBinding().mShimmerViewContainer;
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "mShimmerViewContainer");
            ViewExtensions.hide(shimmerFrameLayout);
            MaterialCardView materialCardView = this$0.getBinding().cardAdview;
            Intrinsics.checkNotNullExpressionValue(materialCardView, "cardAdview");
            ViewExtensions.show(materialCardView);
            NativeAdBinder adBuilder = new NativeAdBinder(this$0);
            MaterialCardView materialCardView2 = this$0.getBinding().cardAdview;
            Intrinsics.checkNotNullExpressionValue(materialCardView2, "cardAdview");
            adBuilder.bind(ad, materialCardView2);
            if (this$0.getBinding().cardAdview.getChildCount() >= 1) {
                YoYo.with(Techniques.SlideInUp).duration(500L).playOn(this$0.getBinding().cardAdview.getChildAt(0));
            }
        }
    }

    public static final void onCloseClick$lambda$3(VideoViewActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    /**
     * When the device is offline the tap is ignored without any message. When online, playback is
     * stopped before publishVideo is called.
     */
    public static final void onPublishClick$lambda$4(VideoViewActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (ConnectivityChecker.from(this$0).isOnline()) {
            this$0.stopPlayback();
            this$0.publishVideo();
        }
    }

    /**
     * The flag is flipped first, and everything below reads the new value. The play icon hides
     * when playing, a player in state 4 is rewound to 0, and playWhenReady follows the flag. With
     * no player, only the flag and the icon change.
     */
    public static final void onPlayToggleClick$lambda$5(VideoViewActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setPlaying(!this$0.isPlaying());
        AppCompatImageView ivPlay = this$0.getBinding().ivPlay;
        Intrinsics.checkNotNullExpressionValue(ivPlay, "ivPlay");
        ViewExtensions.hideIf(ivPlay, this$0.isPlaying());
        if (this$0.isPlaying()) {
            // Restart from the beginning when playback had ended
            Player p = this$0.getPlayer();
            if (p != null && p.getPlaybackState() == 4) {
                Player p2 = this$0.getPlayer();
                if (p2 != null) {
                    p2.seekTo(0L);
                }
            }
        }
        Player p3 = this$0.getPlayer();
        if (p3 != null) {
            p3.setPlayWhenReady(this$0.isPlaying());
        }
    }

    /**
     * Attaches listeners to all five share buttons, then sets the visibility of the four app
     * buttons from installed packages. The chooser button's visibility is left as the layout
     * defines it.
     */
    public final void setupShareButtons() {
        getBinding().whatsappShareBtn.setOnClickListener(view -> setupShareButtons$lambda$6(this, view));
        getBinding().facebookShareBtn.setOnClickListener(view -> setupShareButtons$lambda$7(this, view));
        getBinding().insShareBtn.setOnClickListener(view -> setupShareButtons$lambda$8(this, view));
        getBinding().tiktokShareBtn.setOnClickListener(view -> setupShareButtons$lambda$9(this, view));
        getBinding().moreShareBtn.setOnClickListener(view -> setupShareButtons$lambda$10(this, view));
        AppCompatImageView appCompatImageView = getBinding().whatsappShareBtn;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "whatsappShareBtn");
        ViewExtensions.showIf(appCompatImageView, PackageUtils.isInstalled(this, "com.whatsapp"));
        AppCompatImageView appCompatImageView2 = getBinding().facebookShareBtn;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "facebookShareBtn");
        ViewExtensions.showIf(appCompatImageView2, PackageUtils.isInstalled(this, "com.facebook.katana"));
        AppCompatImageView appCompatImageView3 = getBinding().insShareBtn;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "insShareBtn");
        ViewExtensions.showIf(appCompatImageView3, PackageUtils.isInstalled(this, "com.instagram.android"));
        // The full TikTok package is checked before the lite one, so when both are installed the
        // full app is used.
        if (PackageUtils.isInstalled(this, "com.zhiliaoapp.musically")) {
            this.tiktokPackage = "com.zhiliaoapp.musically";
            AppCompatImageView appCompatImageView4 = getBinding().tiktokShareBtn;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView4, "tiktokShareBtn");
            ViewExtensions.show(appCompatImageView4);
        } else if (PackageUtils.isInstalled(this, "com.zhiliaoapp.musically.go")) {
            this.tiktokPackage = "com.zhiliaoapp.musically.go";
            AppCompatImageView appCompatImageView5 = getBinding().tiktokShareBtn;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView5, "tiktokShareBtn");
            ViewExtensions.show(appCompatImageView5);
        } else {
            AppCompatImageView appCompatImageView6 = getBinding().tiktokShareBtn;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView6, "tiktokShareBtn");
            ViewExtensions.hide(appCompatImageView6);
        }
    }

    public static final void setupShareButtons$lambda$6(VideoViewActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setShareTargetAndShare(1);
    }

    public static final void setupShareButtons$lambda$7(VideoViewActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setShareTargetAndShare(2);
    }

    public static final void setupShareButtons$lambda$8(VideoViewActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setShareTargetAndShare(3);
    }

    public static final void setupShareButtons$lambda$9(VideoViewActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setShareTargetAndShare(4);
    }

    public static final void setupShareButtons$lambda$10(VideoViewActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setShareTargetAndShare(5);
    }

    /**
     * Stores the target before sharing, so shareToTarget always acts on the last button pressed.
     */
    public final void setShareTargetAndShare(int target) {
        this.shareTarget = target;
        shareToTarget();
    }

    /**
     * Target 4 goes through the ContextExtensions helpers with tiktokPackage, and 5 opens a
     * chooser. Any other value sends the SEND intent straight to one package, and values outside 1
     * to 3, including the initial 0, fall back to WhatsApp.
     */
    public final void shareToTarget() {
        String pkg;
        int i = this.shareTarget;
        if (i == 4) {
            // In content-uri mode a null Uri makes the TikTok share do nothing, with no message.
            if (AppEnvironment.usesContentUri()) {
                Uri videoUri = getVideoUri();
                if (videoUri != null) {
                    ContextExtensions.shareUriToApp(this, videoUri, "video/mp4", "com.dralatro.particle.ly.lyrical.status.maker", this.tiktokPackage);
                }
            } else {
                ContextExtensions.shareFileToApp(this, getVideoPath(), "com.dralatro.particle.ly.lyrical.status.maker", this.tiktokPackage);
            }
        } else if (i == 5) {
            // Intent.createChooser with an IntentSender exists only from API 22, so older devices
            // get a plain chooser and no result callback.
            if (Build.VERSION.SDK_INT < 22) {
                Intent createChooser = Intent.createChooser(buildShareIntent(), "Share via...");
                Intrinsics.checkNotNullExpressionValue(createChooser, "createChooser(...)");
                startActivity(createChooser);
                return;
            }
            // The chosen target is reported to ShareCallBackMCBR
            Intent createChooser2 = Intent.createChooser(buildShareIntent(), "Share via...", PendingIntent.getBroadcast(this, 0, new Intent(this, ShareCallBackMCBR.class), Build.VERSION.SDK_INT >= 31 ? 33554432 : 1073741824).getIntentSender());
            Intrinsics.checkNotNullExpressionValue(createChooser2, "createChooser(...)");
            startActivity(createChooser2);
        } else {
            if (i == 1) {
                pkg = "com.whatsapp";
            } else if (i == 2) {
                pkg = "com.facebook.katana";
            } else if (i != 3) {
                pkg = "com.whatsapp";
            } else {
                pkg = "com.instagram.android";
            }
            // setPackage routes the intent to that single app with no chooser. If the app is
            // absent, startActivity throws ActivityNotFoundException, and the button visibility
            // set in setupShareButtons is what keeps such taps from happening.
            Intent shareIntent = buildShareIntent();
            shareIntent.setPackage(pkg);
            startActivity(shareIntent);
        }
    }

    /**
     * Builds an ACTION_SEND for any video type, with the source as EXTRA_STREAM and
     * AppEnvironment's share text. In path mode the file is wrapped by FileProvider under the
     * authority package name plus ".provider"; getUriForFile throws if no provider with that
     * authority covers the file's location.
     */
    private final Intent buildShareIntent() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        if (AppEnvironment.usesContentUri()) {
            intent.putExtra("android.intent.extra.STREAM", getVideoUri());
        } else {
            File file = new File(getVideoPath());
            Uri contentUri2 = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            intent.putExtra("android.intent.extra.STREAM", contentUri2);
        }
        intent.putExtra("android.intent.extra.TEXT", AppEnvironment.getShareText());
        intent.addFlags(1);
        return intent;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        ShimmerFrameLayout shimmerFrameLayout = getBinding().mShimmerViewContainer;
        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "mShimmerViewContainer");
        if (ViewExtensions.isVisible(shimmerFrameLayout)) {
            getBinding().mShimmerViewContainer.stopShimmer();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ShimmerFrameLayout shimmerFrameLayout = getBinding().mShimmerViewContainer;
        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "mShimmerViewContainer");
        if (ViewExtensions.isVisible(shimmerFrameLayout)) {
            getBinding().mShimmerViewContainer.startShimmer();
        }
    }
}
