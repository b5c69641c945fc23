package app.editor.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.text.EmojiCompatInitializer;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity;
import com.dralatro.particle.ly.lyrical.status.maker.view.staggeredgrid.DHImageView;
import com.dralatro.ui.screen.extra.UpdateActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import app.connectivity.UiHelpersKt;

import app.ui.binding.ProBadgeBinding;
import app.ui.binding.StaggeredItemBinding;
import app.ui.binding.WhatsappStatusItemBinding;

import app.ads.AdLoader2;

import app.layout.LayoutState;
import app.layout.SortApiService;
import app.layout.UnitValue;

import app.dispatch7.BackgroundFragment;
import app.dispatch7.InsetsState;
import app.dispatch7.WindowInsetsListener;

import app.runner.DispatchRunnable;
import app.window.EdgeToEdge;
import app.model4.MarshalTarget;
import app.marshal.ParcelWriter;
import app.parcel.AdapterData;
import app.parcel.ExtraData;
import app.parcel.HeaderData;
import app.parcel.ParcelPool;
import app.parcel.ViewHolder;
import app.ads.grid.MediaListAdapter;
import app.photo.PhotoTemplateInfoItem;
import video.api.MediaItem;
import app.data.font.FontItem;
import app.data.font.FontListResponse;
import app.data.ads.AdItem;
import app.cache.CachedImage;
import app.intent.IntentHandler;
import app.status.StatusMedia;
import app.util.CollectionUtils;
import app.imaging.ImageRequest;
import app.imaging.ImageRequestBuilder;
import app.imaging.options.ImageRequestOptions;
import app.imaging.transition.DrawableTransition;
import app.imaging.transition.TransitionWrapper;
import app.imaging.fade.FadeFactory;

/**
 * Runs one of several unrelated deferred tasks, chosen by infoIndex. The three Object fields are
 * cast to different types in each case, so building this with a mismatched index throws
 * ClassCastException inside run().
 */
public final class ImageSizeRunnable implements Runnable {
    public final int infoIndex;
    public final Object owner;
    public final Object extraInfoList;
    public final Object infoObject;

    public ImageSizeRunnable(int infoIndex, Object owner, Object extraInfoList, Object infoObject) {
        this.infoIndex = infoIndex;
        this.owner = owner;
        this.extraInfoList = extraInfoList;
        this.infoObject = infoObject;
    }

    @Override
    public final void run() {
        int i = 0;
        int index = this.infoIndex;
        // Each index selects a different deferred task over the three captured arguments.
        switch (index) {
            case 0:
                FontListResponse fontListResponse = (FontListResponse) this.owner;
                Activity activity = (TextActivity) this.extraInfoList;
                ArrayList arrayList = (ArrayList) this.infoObject;
                TextActivity.VideoObjects videoObjects = TextActivity.videoObjects;
                try {
                    // Code 1 turns the font list into items and posts them to the UI thread, code
                    // 2 relaunches into UpdateActivity, and any other code does nothing. An
                    // exception anywhere in this block is swallowed, so the UI gets no update at
                    // all.
                    if (fontListResponse.getResponseCode() == 1) {
                        for (Object font : fontListResponse.getFontList()) {
                            int next = i + 1;
                            // Guards the running index against overflow.
                            if (i < 0) {
                                CollectionUtils.throwCountOverflow();
                                // Marks this path as never falling through. If the helper returns,
                                // throw null raises a NullPointerException.
                                throw null;
                            }
                            // The caller's list is filled here, off the UI thread, and the same
                            // instance is then handed to the UI-thread task.
                            arrayList.add(new AdItem(AdItem.adsType, 1, (FontItem) font));
                            i = next;
                        }
                        activity.runOnUiThread(new DispatchRunnable(13, activity, arrayList));
                        return;
                    } else if (fontListResponse.getResponseCode() != 2) {
                        return;
                    } else {
                        EdgeToEdge.relaunchActivity(activity, UpdateActivity.class, true);
                        return;
                    }
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                EmojiCompatInitializer.msjuzgtnxqwanvhjknvsanleiztmdmpb_2 loaderHolder = (EmojiCompatInitializer.msjuzgtnxqwanvhjknvsanleiztmdmpb_2) this.owner;
                androidx.emoji2.text.optjqnetsgivzxutmqpouawpqtuurbbk.zhmhbsshxfvoudmdslvxchpxkbruafkc_2 initCallback = (androidx.emoji2.text.optjqnetsgivzxutmqpouawpqtuurbbk.zhmhbsshxfvoudmdslvxchpxkbruafkc_2) this.extraInfoList;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.infoObject;
                try {
                    androidx.emoji2.text.optjqnetsgivzxutmqpouawpqtuurbbk.optjqnetsgivzxutmqpouawpqtuurbbk_2 createMetadata = androidx.emoji2.text.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(loaderHolder.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo);
                    // A null result is thrown here so that the catch below reports it to the
                    // callback like any other failure.
                    if (createMetadata == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.emgkhbshigxhpbslivlfkznurdhiqcow_2.msjuzgtnxqwanvhjknvsanleiztmdmpb_2 loaderState = (androidx.emoji2.text.emgkhbshigxhpbslivlfkznurdhiqcow_2.msjuzgtnxqwanvhjknvsanleiztmdmpb_2) createMetadata.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo;
                    Object lock = loaderState.izjxnxcdfycewtznagbrnegndghjpvro;
                    // The executor is stored under the state's own lock before the load is started
                    // with it on the next line.
                    synchronized (lock) {
                        loaderState.emgkhbshigxhpbslivlfkznurdhiqcow = threadPoolExecutor;
                    }
                    createMetadata.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(new androidx.emoji2.text.vdvwtymvdmxrncjekgbhsljxssucmupk_2(loaderHolder, initCallback, threadPoolExecutor));
                    return;
                } catch (Throwable error) {
                    initCallback.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(error);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 2:
                SessionManager.msjuzgtnxqwanvhjknvsanleiztmdmpb((SessionManager) this.owner, (Context) this.extraInfoList, (PerfSession) this.infoObject);
                return;
            case 3:
                IntentHandler intentHandler = (IntentHandler) this.owner;
                Intent intent = (Intent) this.extraInfoList;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.infoObject;
                int exportDialog = IntentHandler.exportDialog;
                try {
                    intentHandler.handle(intent);
                    return;
                } finally {
                    taskCompletionSource.msjuzgtnxqwanvhjknvsanleiztmdmpb(null);
                }
            case 4:
                SortApiService sortApiService = (SortApiService) this.owner;
                UnitValue unitValue = (UnitValue) this.extraInfoList;
                LayoutState layoutState = (LayoutState) this.infoObject;
                unitValue.applyTo(sortApiService.activity, sortApiService.width, layoutState);
                return;
            case 5:
                WindowInsetsListener windowInsetsListener = (WindowInsetsListener) this.owner;
                BackgroundFragment backgroundFragment = (BackgroundFragment) this.extraInfoList;
                InsetsState insetsState = (InsetsState) this.infoObject;
                backgroundFragment.applyInsets(windowInsetsListener.insets, windowInsetsListener.padding, insetsState);
                return;
            case 6:
                MarshalTarget marshalTarget = (MarshalTarget) this.owner;
                ViewHolder viewHolder = (ViewHolder) this.extraInfoList;
                AdapterData adapterData = (AdapterData) this.infoObject;
                ParcelWriter parcelWriter = MarshalTarget.music;
                // Each of cases 6 to 8 takes a fresh parcel from the pool and writes only its own
                // kind of data before marshalling it with the adapter data.
                ParcelPool.Parcel itemParcel = ParcelPool.obtain();
                itemParcel.writeItem(viewHolder);
                marshalTarget.marshal(itemParcel, adapterData);
                return;
            case 7:
                MarshalTarget marshalTarget2 = (MarshalTarget) this.owner;
                HeaderData headerData = (HeaderData) this.extraInfoList;
                AdapterData adapterData2 = (AdapterData) this.infoObject;
                ParcelWriter parcelWriter2 = MarshalTarget.music;
                ParcelPool.Parcel headerParcel = ParcelPool.obtain();
                headerParcel.writeHeader(headerData);
                marshalTarget2.marshal(headerParcel, adapterData2);
                return;
            case 8:
                MarshalTarget marshalTarget3 = (MarshalTarget) this.owner;
                ExtraData extraData = (ExtraData) this.extraInfoList;
                AdapterData adapterData3 = (AdapterData) this.infoObject;
                ParcelWriter parcelWriter3 = MarshalTarget.music;
                ParcelPool.Parcel extraParcel = ParcelPool.obtain();
                extraParcel.writeExtra(extraData);
                marshalTarget3.marshal(extraParcel, adapterData3);
                return;
            case 9:
                WhatsappStatusItemBinding statusBinding = (WhatsappStatusItemBinding) this.owner;
                StatusMedia statusMedia = (StatusMedia) this.extraInfoList;
                AdLoader2 adLoader = (AdLoader2) this.infoObject;
                // The placeholder color is used for both the loading state and the error state, so
                // a failed load looks the same as a pending one.
                AppCompatImageView imageView = statusBinding.imageView;
                ((ImageRequestBuilder) ((ImageRequestBuilder) Glide.with(imageView).load((Object) statusMedia.url).placeholder(new ColorDrawable(adLoader.placeholderColor))).error(new ColorDrawable(adLoader.placeholderColor)))
                        .apply(ImageRequestOptions.defaultOptions())
                        .into(imageView);
                return;
            case 10:
                WhatsappStatusItemBinding cachedBinding = (WhatsappStatusItemBinding) this.owner;
                CachedImage imageObject = (CachedImage) this.extraInfoList;
                AdLoader2 cachedAdLoader = (AdLoader2) this.infoObject;
                AppCompatImageView cachedImageView = cachedBinding.imageView;
                ImageRequest imageRequest = Glide.with(cachedImageView);
                // The cached file is loaded as a Drawable, using the same placeholder and error
                // colors as case 9.
                File file = imageObject.getFile();
                ((ImageRequestBuilder) ((ImageRequestBuilder) imageRequest.as(Drawable.class).load(file).placeholder(new ColorDrawable(cachedAdLoader.placeholderColor))).error(new ColorDrawable(cachedAdLoader.placeholderColor)))
                        .apply(ImageRequestOptions.defaultOptions())
                        .into(cachedImageView);
                return;
            case 11:
                MediaListAdapter mediaListAdapter = (MediaListAdapter) this.owner;
                DHImageView thumbView = ((StaggeredItemBinding) this.extraInfoList).imageView;
                PhotoTemplateInfoItem photoTemplateInfoItem = (PhotoTemplateInfoItem) this.infoObject;
                // Glide does not accept loads for a destroyed activity, so the thumbnail is
                // skipped once the adapter's activity is gone.
                if (mediaListAdapter.activity.isDestroyed()) {
                    return;
                }
                ImageRequest thumbRequest = Glide.with(thumbView);
                String thumbUrl = photoTemplateInfoItem.resolveThumb();
                // The grey color is passed twice, once as the placeholder and once as the error
                // color.
                int greyColor = mediaListAdapter.greyColor;
                UiHelpersKt.loadColorPlaceholder(thumbRequest, thumbUrl, greyColor, greyColor, thumbView);
                return;
            default:
                MediaItem mediaItem = (MediaItem) this.owner;
                ProBadgeBinding proBadgeBinding = (ProBadgeBinding) this.extraInfoList;
                AdLoader2 badgeAdLoader = (AdLoader2) this.infoObject;
                String previewUrl = mediaItem.getPreviewUrl();
                // An empty preview URL falls back to the cover image with a color placeholder. A
                // null preview URL throws here.
                if (previewUrl.length() == 0) {
                    ImageRequest coverRequest = Glide.with(proBadgeBinding.image);
                    String coverUrl = mediaItem.getCoverUrl();
                    int placeholderColor = badgeAdLoader.placeholderColor;
                    UiHelpersKt.loadColorPlaceholder(coverRequest, coverUrl, placeholderColor, placeholderColor, proBadgeBinding.image);
                    return;
                }
                // Preview path: the preview fades in, and the cover is requested as its thumbnail
                // so it can show while the preview is still loading.
                ImageRequestBuilder clone = (ImageRequestBuilder) Glide.with(proBadgeBinding.image).load(previewUrl).clone();
                ImageRequestBuilder transition = (ImageRequestBuilder) clone.apply(ImageRequestOptions.defaultOptions())
                        .transition(DrawableTransition.class, new TransitionWrapper(new FadeFactory()), false);
                transition.thumbnail(Glide.with(proBadgeBinding.image).load(mediaItem.getCoverUrl()))
                        .into(proBadgeBinding.image);
                return;
        }
    }
}
