/*
 * Fills in the share screen when its coroutine runs. It reads the preview URI and frame size from
 * the launching intent and, if the size is missing, reads it from the media itself; it then sets
 * the preview card to that aspect ratio and, for non-video shares, loads the image into it. When a
 * file URI is present it wires each platform button through ShareActivity.bindShareTargets and the
 * generic button through shareToApps. With a network connection it loads an ad. Last, it may ask
 * for a rating, or else may show the notification permission prompt, both gated by launch and save
 * counts taken modulo configured intervals.
 */
package com.dralatro.ui.screen.share;

import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareFrom;
import com.dralatro.ui.screen.share.ShareActivity.Companion.ShareType;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;


import app.ads.AdConfig2;

import app.ads6.AdLoader2;
import app.vido.dispatch.DispatchLambda;
import logging.Logger2;



import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.callback.ViewUtils;

import app.config4.AppConfig;


import app.ui.binding.ShareBinding;

import app.editor.dialogs.ConfirmDialog;

import app.media3.MediaUtils;

import java.util.List;

import org.json.JSONObject;

import app.ads4.AppPreferences;

import remoteconfig.PlayNotSettings;
import remoteconfig.RemoteConfig;

import animation.AnimationHelper;

/**
 * Suspend lambda whose body runs against the ShareActivity held in this$0, reading that activity's
 * intent, binding, fields and preferences.
 */
public final class SharePreviewCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ShareActivity this$0;

    public SharePreviewCoroutine(ShareActivity shareActivity, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the Function2 interface, whose two arguments are the coroutine scope and
        // the continuation.
        super(2, continuation);
        this.this$0 = shareActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each call gets a new instance bound to the same activity, so no label or local state
        // carries over between runs.
        return new SharePreviewCoroutine(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once with Unit as the resume value; the body has no suspension points,
        // so it finishes in this call.
        return ((SharePreviewCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        Uri fuUri;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        String puExtra = this.this$0.getIntent().getStringExtra("pu");
        // With no "pu" extra the method stops here, so the aspect ratio, share buttons, ads and
        // prompts are all left untouched.
        if (puExtra == null) {
            return kotlin.Unit.INSTANCE;
        }
        Uri parse = Uri.parse(puExtra);
        int intExtra = this.this$0.getIntent().getIntExtra("fw", -1);
        int intExtra2 = this.this$0.getIntent().getIntExtra("fh", -1);
        // The media is read only when either dimension is missing (-1 is the default), and both
        // values are then replaced together.
        if (intExtra == -1 || intExtra2 == -1) {
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                mediaMetadataRetriever.setDataSource(this.this$0, parse);
                // Keys 18 and 19 are the video width and height keys of MediaMetadataRetriever; a
                // missing value falls back to 540 or 676, so with both missing the ratio becomes
                // "540:676".
                String extractMetadata = mediaMetadataRetriever.extractMetadata(18);
                intExtra = extractMetadata != null ? Integer.parseInt(extractMetadata) : 540;
                String extractMetadata2 = mediaMetadataRetriever.extractMetadata(19);
                intExtra2 = extractMetadata2 != null ? Integer.parseInt(extractMetadata2) : 676;
                } finally {
                    // Released in finally so the native retriever is freed even when setDataSource
                    // or parseInt throws.
                    mediaMetadataRetriever.release();
                }
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
            } catch (Exception e) {
                // Any failure, such as an unreadable source or a non-numeric value, is logged and
                // gives 540x960 instead, a 9:16 ratio that differs from the null-value fallback
                // above.
                Logger2.forTag("ShareActivity").error(e);
                e.getMessage();
                StackTraceElement[] stackTrace = e.getStackTrace();
                stackTrace.getClass();
                for (StackTraceElement stackTraceElement : stackTrace) {
                    String.valueOf(stackTraceElement);
                }
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                intExtra2 = 960;
                intExtra = 540;
            }
        }
        ViewGroup.LayoutParams layoutParams = ((ShareBinding) this.this$0.getBinding()).captureSaveCard.getLayoutParams();
        layoutParams.getClass();
        ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = intExtra + ":" + intExtra2;
        if (this.this$0.getIntent().hasExtra("pu")) {
            ShareType shareType = this.this$0.shareType;
            // shareType must be assigned before this coroutine runs; otherwise this throws
            // UninitializedPropertyAccessException.
            if (shareType == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("shareType");
                throw null;
            }
            // Video shares get no Glide preview here; other types load the "pu" image
            // center-cropped into previewImage.
            if (shareType != ShareType.VIDEO) {
                Glide.with(this.this$0)
                        .load(parse).centerCrop()
                        .into(((ShareBinding) this.this$0.getBinding()).previewImage);
            }
        }
        // "fu" is the file handed to other apps, separate from the "pu" preview; without it no
        // share button gets a click action.
        String stringExtra = this.this$0.getIntent().getStringExtra("fu");
        if (stringExtra != null) {
            fuUri = Uri.parse(stringExtra);
            fuUri.getClass();
            ShareActivity shareActivity = this.this$0;
            AppCompatImageView appCompatImageView = ((ShareBinding) shareActivity.getBinding()).whatsAppImage;
            appCompatImageView.getClass();
            // Each platform button gets the main package and its alternate variant as candidate
            // targets, all sharing the same file URI.
            shareActivity.bindShareTargets(appCompatImageView, kotlin.collections.CollectionsKt.listOf(new String[]{"com.whatsapp", "com.whatsapp.w4b"}), fuUri);
            AppCompatImageView appCompatImageView2 = ((ShareBinding) shareActivity.getBinding()).facebookImage;
            appCompatImageView2.getClass();
            shareActivity.bindShareTargets(appCompatImageView2, kotlin.collections.CollectionsKt.listOf(new String[]{"com.facebook.katana", "com.facebook.lite"}), fuUri);
            AppCompatImageView appCompatImageView3 = ((ShareBinding) shareActivity.getBinding()).instagramImage;
            appCompatImageView3.getClass();
            shareActivity.bindShareTargets(appCompatImageView3, kotlin.collections.CollectionsKt.listOf(new String[]{"com.instagram.android", "com.instagram.lite"}), fuUri);
            AppCompatImageView appCompatImageView4 = ((ShareBinding) shareActivity.getBinding()).snapchatImage;
            appCompatImageView4.getClass();
            shareActivity.bindShareTargets(appCompatImageView4, kotlin.collections.CollectionsKt.listOf("com.snapchat.android"), fuUri);
            AppCompatImageView appCompatImageView5 = ((ShareBinding) shareActivity.getBinding()).shareImage;
            appCompatImageView5.getClass();
            // The plain share button offers every app that takes the file.
            ViewUtils.setClickAction(v -> {
                // The list holds one empty string instead of any package name.
                shareActivity.shareToApps(new java.util.ArrayList<>(java.util.Collections.singletonList("")), fuUri);
                return kotlin.Unit.INSTANCE;
            }, appCompatImageView5);
        }
        // Ads are tried only while online; offline, the ad area is left as it is.
        if (this.this$0.isNetworkAvailable()) {
            AdConfig2.instance.getClass();
            // Either the banner flag or the native banner flag sends the load through AdLoader2;
            // only when both are off does ownAdsShare lead to loadBanner.
            if (!AdConfig2.bannerShare && !AdConfig2.nativeBannerShare) {
                if (AdConfig2.ownAdsShare) {
                    this.this$0.loadBanner();
                }
            } else {
                FrameLayout frameLayout = ((ShareBinding) this.this$0.getBinding()).contentFrame;
                frameLayout.getClass();
                // Clears old animations and starts the shimmer placeholder before the loader,
                // which receives the same shimmer container, fills the frame.
                AnimationHelper.clearAnimations(frameLayout);
                ((ShareBinding) this.this$0.getBinding()).shimmerContainer.startShimmer();
                AdLoader2 adLoader2 = (AdLoader2) this.this$0.viewModel2.getValue();
                FrameLayout frameLayout2 = ((ShareBinding) this.this$0.getBinding()).contentFrame;
                frameLayout2.getClass();
                ShimmerFrameLayout shimmerFrameLayout2 = ((ShareBinding) this.this$0.getBinding()).shimmerContainer;
                shimmerFrameLayout2.getClass();
                // "share" is the placement name passed to the loader; the trailing 16 is the
                // Kotlin default-argument mask for loadScreen.
                AdLoader2.loadScreen$default(adLoader2, this.this$0, frameLayout2, shimmerFrameLayout2, "share", new DispatchLambda(this.this$0, 0), 16);
            }
        }
        // Rate-us prompt first; when it is shown, the notification permission prompt is skipped.
        promptShown:
        {
            // Any exception here, including JSON parse errors or a zero "open" or "save" interval
            // causing division by zero, is swallowed, and control falls through to the
            // notification check.
            try {
                AppConfig config = this.this$0.getApp().getConfig();
                if (config != null) {
                    String str = config.rateUs;
                    if (str != null && str.length() != 0) {
                        JSONObject jSONObject = new JSONObject(str);
                        // Intervals come from the rateUs JSON, defaulting to every 25th launch and
                        // every 5th save.
                        int e2 = jSONObject.optInt("open", 25);
                        int e3 = jSONObject.optInt("save", 5);
                        AppPreferences preferences = MediaUtils.getPreferences(this.this$0);
                        // Once hasStartRateUsStore is set, the rating prompt is never offered and
                        // the notification check runs instead.
                        if (!((Boolean) preferences.hasStartRateUsStore.getValue(preferences, AppPreferences.properties[9])).booleanValue()) {
                            // Launches from PHOTO_SAVED or VIDEO_SHAVED never get the rating
                            // prompt; shareFrom must already be assigned.
                            List listOf = kotlin.collections.CollectionsKt.listOf(new ShareFrom[]{ShareFrom.PHOTO_SAVED, ShareFrom.VIDEO_SHAVED});
                            ShareFrom shareFrom = this.this$0.shareFrom;
                            if (shareFrom == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("shareFrom");
                                throw null;
                            }
                            if (!listOf.contains(shareFrom)) {
                                int saveCount = MediaUtils.getPreferences(this.this$0).getAppVideoSaveCount() + MediaUtils.getPreferences(this.this$0).getAppPhotoSaveCount();
                                // Example: with 50 launches and an "open" of 25, 50 % 25 == 0, so
                                // the prompt runs even if 7 saves don't divide by 5.
                                if (MediaUtils.getPreferences(this.this$0).getAppStartCount() % e2 == 0 || saveCount % e3 == 0) {
                                    RemoteConfig remoteConfig = config.getRemoteConfig();
                                    // Remote config chooses between the in-app review flow and the
                                    // app's own ConfirmDialog; either one leaves the block and
                                    // skips the notification prompt.
                                    if (remoteConfig != null && remoteConfig.isRateUsEnabled()) {
                                        this.this$0.requestReview();
                                        break promptShown;
                                    }
                                    new ConfirmDialog(this.this$0).show();
                                    break promptShown;
                                }
                            }
                        }
                    }
                }
            } catch (Exception unused) {
            }
            // Reached only when no rating prompt was shown, whether through a failed condition or
            // a caught exception.
            AppConfig config2 = this.this$0.getApp().getConfig();
            if (config2 != null) {
                RemoteConfig remoteConfig2 = config2.getRemoteConfig();
                if (remoteConfig2 != null) {
                    PlayNotSettings playNotSettings = remoteConfig2.getPlayNotSettings();
                    if (playNotSettings != null) {
                        int outgoing_number = playNotSettings.getOutgoing_number();
                        int incoming_number = playNotSettings.getIncoming_number();
                        // A zero from remote config is treated as unset and replaced, which also
                        // keeps the modulo below from dividing by zero.
                        if (outgoing_number == 0) {
                            outgoing_number = 25;
                        }
                        if (incoming_number == 0) {
                            incoming_number = 5;
                        }
                        int videoSaveCount = MediaUtils.getPreferences(this.this$0).getAppVideoSaveCount();
                        int saveCount2 = MediaUtils.getPreferences(this.this$0).getAppPhotoSaveCount() + videoSaveCount;
                        // Example: with the defaults, 10 launches and 15 total saves show the
                        // prompt, because 15 % 5 == 0.
                        if (MediaUtils.getPreferences(this.this$0).getAppStartCount() % outgoing_number == 0 || saveCount2 % incoming_number == 0) {
                            this.this$0.showNotificationPermission(true, true, false);
                        }
                    }
                }
            }
        }
        // Always completes with Unit; COROUTINE_SUSPENDED is never returned.
        return kotlin.Unit.INSTANCE;
    }
}
