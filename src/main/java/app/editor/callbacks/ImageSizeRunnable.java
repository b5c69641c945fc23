/*
 * Runs one of several deferred tasks, picked by an integer code fixed at construction, over three
 * untyped arguments whose real types depend on that code. Code 0 turns a font list response into
 * list items and hands them to the UI thread; codes 9, 10 and 11 and the default branch load
 * images into item views with Glide, using a colour for the placeholder. Every argument is cast
 * inside run, so the caller must pass objects that match the chosen code, or a ClassCastException
 * is thrown when the task runs rather than when it is built. Any code other than 0, 9, 10 or 11
 * falls through to the default branch.
 */
package app.editor.callbacks;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity;
import com.dralatro.particle.ly.lyrical.status.maker.view.staggeredgrid.DHImageView;
import com.dralatro.ui.screen.extra.UpdateActivity;

import java.io.File;
import java.util.ArrayList;

import app.connectivity.UiHelpersKt;

import app.ui.binding.ProBadgeBinding;
import app.ui.binding.StaggeredItemBinding;
import app.ui.binding.WhatsappStatusItemBinding;

import app.runner.DispatchRunnable;
import app.window.EdgeToEdge;
import app.ads.grid.MediaListAdapter;
import app.photo.PhotoTemplateInfoItem;
import video.api.MediaItem;
import app.data.font.FontItem;
import app.data.font.FontListResponse;
import items.AdItem;
import app.images.ScannedImage;
import app.saved.SavedMedia;
import app.util.CollectionUtils;
import kotlin.jvm.internal.Ref;

public final class ImageSizeRunnable implements Runnable {
    /**
     * Picks the branch in run; the other three fields are reinterpreted per branch, so owner is a
     * font response for code 0 but a view binding for codes 9 and 10.
     */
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
        // Counts the fonts appended so far; it only feeds the overflow check below.
        int i = 0;
        int index = this.infoIndex;
        // Each index selects a different deferred task over the three captured arguments.
        switch (index) {
            case 0:
                FontListResponse fontListResponse = (FontListResponse) this.owner;
                Activity activity = (TextActivity) this.extraInfoList;
                // Fonts are appended to this list, so any items it already holds stay ahead of
                // them.
                ArrayList arrayList = (ArrayList) this.infoObject;
                try {
                    // Code 1 turns the font list into items and posts them to the UI thread, code
                    // 2 relaunches into UpdateActivity, and any other code does nothing. An
                    // exception anywhere in this block is logged, and the UI gets no update at
                    // all.
                    if (fontListResponse.getResponseCode() == 1) {
                        for (Object font : fontListResponse.getFontList()) {
                            int next = i + 1;
                            // Guards the running index against overflow.
                            if (i < 0) {
                                CollectionUtils.throwCountOverflow();
                                throw null;
                            }
                            // Each font is wrapped in an item of the font type, in the list's
                            // order; three fonts add three items.
                            arrayList.add(new AdItem(AdItem.TYPE_FONT, 1, (FontItem) font));
                            i = next;
                        }
                        // Hands over the same list instance that was just filled, and that work
                        // happens later on the activity's UI thread rather than here.
                        activity.runOnUiThread(new DispatchRunnable(13, activity, arrayList));
                        return;
                    } else if (fontListResponse.getResponseCode() != 2) {
                        return;
                    } else {
                        EdgeToEdge.relaunchActivity(activity, UpdateActivity.class, true);
                        return;
                    }
                } catch (Exception e) {
                    Log.e("ImageSizeRunnable", "Failed to build font list items", e);
                    return;
                }
            case 9:
                WhatsappStatusItemBinding statusBinding = (WhatsappStatusItemBinding) this.owner;
                SavedMedia statusMedia = (SavedMedia) this.extraInfoList;
                Ref.IntRef adLoader = (Ref.IntRef) this.infoObject;
                AppCompatImageView imageView = statusBinding.imageView;
                // The placeholder and the error drawable both read the colour from the IntRef when
                // run executes, so a value stored there before then is the one shown.
                Glide.with(imageView).load((Object) statusMedia.uri).placeholder(new ColorDrawable(adLoader.element))
                        .error(new ColorDrawable(adLoader.element))
                        .into(imageView);
                return;
            case 10:
                WhatsappStatusItemBinding cachedBinding = (WhatsappStatusItemBinding) this.owner;
                ScannedImage imageObject = (ScannedImage) this.extraInfoList;
                Ref.IntRef cachedAdLoader = (Ref.IntRef) this.infoObject;
                AppCompatImageView cachedImageView = cachedBinding.imageView;
                RequestManager imageRequest = Glide.with(cachedImageView);
                File file = imageObject.getFile();
                // Forces a Drawable result and loads from the file on disk, with the same colour
                // for the placeholder and the error drawable as the status branch.
                imageRequest.as(Drawable.class).load(file).placeholder(new ColorDrawable(cachedAdLoader.element))
                        .error(new ColorDrawable(cachedAdLoader.element))
                        .into(cachedImageView);
                return;
            case 11:
                MediaListAdapter mediaListAdapter = (MediaListAdapter) this.owner;
                DHImageView thumbView = ((StaggeredItemBinding) this.extraInfoList).imageView;
                PhotoTemplateInfoItem photoTemplateInfoItem = (PhotoTemplateInfoItem) this.infoObject;
                // Glide refuses to start a load for a destroyed activity, so the thumbnail is
                // skipped once the adapter's activity is gone.
                if (mediaListAdapter.activity.isDestroyed()) {
                    return;
                }
                RequestManager thumbRequest = Glide.with(thumbView);
                String thumbUrl = photoTemplateInfoItem.resolveThumb();
                int greyColor = mediaListAdapter.greyColor;
                // The adapter's grey colour is passed twice, in the same way the cover branch
                // below passes its colour twice.
                UiHelpersKt.loadColorPlaceholder(thumbRequest, thumbUrl, greyColor, greyColor, thumbView);
                return;
            default:
                MediaItem mediaItem = (MediaItem) this.owner;
                ProBadgeBinding proBadgeBinding = (ProBadgeBinding) this.extraInfoList;
                Ref.IntRef badgeAdLoader = (Ref.IntRef) this.infoObject;
                String previewUrl = mediaItem.getPreviewUrl();
                // An empty preview URL means only the cover is loaded; with a non-empty preview,
                // say a video URL, the preview is loaded and the cover serves as its thumbnail.
                if (previewUrl.length() == 0) {
                    RequestManager coverRequest = Glide.with(proBadgeBinding.image);
                    String coverUrl = mediaItem.getCoverUrl();
                    int placeholderColor = badgeAdLoader.element;
                    UiHelpersKt.loadColorPlaceholder(coverRequest, coverUrl, placeholderColor, placeholderColor, proBadgeBinding.image);
                    return;
                }
                // The cover request runs as a thumbnail and is shown until the preview arrives,
                // then the cross-fade swaps it in on the same image view.
                Glide.with(proBadgeBinding.image).load(previewUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .thumbnail(Glide.with(proBadgeBinding.image).load(mediaItem.getCoverUrl()))
                        .into(proBadgeBinding.image);
                return;
        }
    }
}
