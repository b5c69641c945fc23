/*
 * Binds a mixed list of items to their row views, one branch per item type: media templates, saved
 * images and videos, categories, gallery media and albums, fonts, quotes, status thumbnails and
 * draft projects. The constructor maps each item type to a layout. `bindItemView` then runs the
 * base binding, reads the item's `type`, wraps the row's view in the matching binding class and
 * casts `data` to the model that branch expects. It fills text and visibility, starts Glide loads
 * or posts runnables, and registers click targets. State shared across rows is the grey colour
 * resolved once, the lazily built font-style list used by quote rows, and the `selectionMode` flag
 * that project rows read on every bind.
 */
package app.ads.grid;

import kotlin.LazyKt;
import kotlin.Lazy;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import items.AdItem;
import app.ads6.RemoteLoader;
import app.callback.ViewUtils;
import app.connectivity.UiHelpersKt;
import app.data.font.FontItem;
import app.data.font.LabeledValue;
import app.draft.DraftVideoRecord;
import app.editor.callbacks.ImageSizeRunnable;
import app.model.MediaModels;
import app.images.ScannedImage;
import app.photo.PhotoTemplateInfoItem;
import app.poster.editor.ActionClickListener;
import app.quotes.Quote;
import app.saved.SavedMedia;
import app.search.adapter.ItemLongClickListener;
import app.search.adapter.ItemViewHolder;
import app.search.loader.BackgroundTask;
import app.span.LinkSpanFactory;
import video.api.MediaItem;
import app.text2.StringUtils2;
import app.ui.binding.AssetPreviewBinding;
import app.ui.binding.CategoryItemBinding;
import app.ui.binding.DownloadItemBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.MediaItemBinding;
import app.ui.binding.ProBadgeBinding;
import app.ui.binding.QuoteActionsBinding;
import app.ui.binding.ShareItemBinding;
import app.ui.binding.StaggeredItemBinding;
import app.ui.binding.StatusItemBinding;
import app.ui.binding.VideoItemBinding;
import app.ui.binding.WhatsappStatusItemBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;
import model.FolderGroup;

import com.bumptech.glide.Glide;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.dralatro.maker.publik.model.ShortVideoInfoImp;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.model.ModelWhatsAppStatus;
import com.dralatro.particle.ly.lyrical.status.maker.model.ModelWhatsAppStatus12;
import com.dralatro.particle.ly.lyrical.status.maker.model.category.CategoryDataItem;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.particle.ly.lyrical.status.maker.view.AspectRatioLayout;
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView;
import com.dralatro.particle.ly.lyrical.status.maker.view.font.FontTextView;
import com.dralatro.particle.ly.lyrical.status.maker.view.staggeredgrid.DHImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;


/**
 * Each branch leaves the row unfilled when `data` is not the model it expects. Most image-card
 * branches still bind their click targets in that case.
 */
public final class MediaListAdapter extends NativeAdAdapter {
    public final BaseActivity activity;
    public final Fragment fragment;
    /**
     * Built on first `getValue()`. The quote branch casts the result to an `ArrayList` of
     * `LabeledValue` and indexes it by the quote's counter.
     */
    public final Lazy fontStyles;
    /**
     * Resolved once from `R.color.grey` in the constructor. It is the starting background colour
     * for the staggered and pro-badge cards.
     */
    public final int greyColor;
    /**
     * Read on every bind of a project row, so a change only shows on rows bound after it, not on
     * rows already on screen.
     */
    public boolean selectionMode;

    /**
     * Defaults constructor driven by the bitmask `i2`. Bit 4 resets `i` to 0, bit 8 sets the
     * fragment to null and bit 16 sets the loader to null. For example, `i2 = 24` keeps `i` and
     * passes null for both fragment and loader. The marker argument is ignored.
     */
    public MediaListAdapter(BaseActivity baseActivity, List list, int i, Fragment fragment, RemoteLoader remoteLoader, int i2, DefaultConstructorMarker constructorMarker) {
        this(baseActivity, list, (i2 & 4) != 0 ? 0 : i, (i2 & 8) != 0 ? null : fragment, (i2 & 16) != 0 ? null : remoteLoader);
    }

    public MediaListAdapter(BaseActivity baseActivity, List<AdItem> list, int i, Fragment fragment, RemoteLoader remoteLoader) {
        // Passes `i` and the item list to the base adapter before any layout is registered.
        super(baseActivity, i, list);
        this.activity = baseActivity;
        this.fragment = fragment;
        // The font list is not built here; `FontLoader` runs only when a quote row first reads it.
        this.fontStyles = LazyKt.lazy(new FontLoader(this, 0));
        LazyKt.lazy(new FontLoader(this, 1));
        // Several types share one layout, such as staggered and photo-template cards, the two
        // album types, and the two status types. Their branches then bind different models into
        // the same views.
        registerLayout(AdItem.TYPE_STAGGERED_CARD, R.layout.content_card1);
        registerLayout(AdItem.TYPE_PHOTO_TEMPLATE, R.layout.content_card1);
        registerLayout(AdItem.TYPE_PRO_BADGE, R.layout.content_card2);
        registerLayout(AdItem.TYPE_ASPECT_IMAGE, R.layout.content_card);
        registerLayout(AdItem.TYPE_ASPECT_IMAGE_SIZED, R.layout.content_card);
        registerLayout(AdItem.TYPE_VIDEO_PLACEHOLDER, R.layout.content_card);
        registerLayout(AdItem.TYPE_VIDEO_CARD, R.layout.content_card);
        registerLayout(AdItem.TYPE_CATEGORY, R.layout.item_category_list);
        registerLayout(AdItem.TYPE_NATIVE_AD, R.layout.item_native_ad_placeholder);
        registerLayout(AdItem.TYPE_NATIVE_AD_SMALL, R.layout.item_native_ad_placeholder);
        registerLayout(AdItem.TYPE_MEDIA_SELECT, R.layout.item_select_media);
        registerLayout(AdItem.TYPE_ALBUM, R.layout.item_album);
        registerLayout(AdItem.TYPE_ALBUM_COUNT, R.layout.item_album);
        registerLayout(AdItem.TYPE_CAMERA, R.layout.item_select_media_cam);
        registerLayout(AdItem.TYPE_QUOTE, R.layout.item_quotes_list);
        registerLayout(AdItem.TYPE_SAVED_QUOTE, R.layout.item_save_quotes_list);
        registerLayout(AdItem.TYPE_SAVED_QUOTE_DETAIL, R.layout.item_save_quotes_list);
        registerLayout(AdItem.TYPE_FONT, R.layout.item_font_layout);
        registerLayout(AdItem.TYPE_STATUS, R.layout.list_item_whats_app_status_horizontal);
        registerLayout(AdItem.TYPE_STATUS_12, R.layout.list_item_whats_app_status_horizontal);
        registerLayout(AdItem.TYPE_PROJECT, R.layout.item_home_project);
        // Needs the activity as a context, so the adapter must be built with a live activity.
        this.greyColor = baseActivity.getColor(R.color.grey);
    }

    @Override
    public final void bindItemView(ItemViewHolder itemViewHolder, AdItem adItem, int i) {
        // The base binding runs first, with the arguments as given, before the null guard below.
        super.bindItemView(itemViewHolder, adItem, i);
        // A null holder or item ends the bind silently, after the base binding has already run.
        if (itemViewHolder == null || adItem == null) {
            return;
        }
        // The raw payload. Each branch checks it with `instanceof`, so a wrong model type gives
        // null instead of a cast failure.
        Object obj = adItem.data;
        int i2 = AdItem.TYPE_STAGGERED_CARD;
        int i3 = adItem.type;
        int i4 = this.greyColor;
        // Only the project branch uses this. It stays null until a first scene media path is
        // found, and is typed `Object` so it can later hold a drawable too.
        Object mediaPath = null;
        if (i3 == i2) {
            StaggeredItemBinding staggeredItemBindingBind = StaggeredItemBinding.bind(itemViewHolder.itemView);
            DHImageView dHImageView = staggeredItemBindingBind.imageView;
            // A mutable holder, so the posted runnable reads the colour decided here. It starts as
            // `greyColor` and only changes if the item's colour string parses.
            Ref.IntRef adLoader2 = new Ref.IntRef();
            adLoader2.element = i4;
            MediaItem mediaItem = obj instanceof MediaItem ? (MediaItem) obj : null;
            if (mediaItem != null) {
                // An empty or null colour keeps grey. A string that `Color.parseColor` rejects
                // throws, is caught here, and also keeps grey.
                try {
                    String color = mediaItem.getColor();
                    if (color != null && color.length() != 0) {
                        adLoader2.element = Color.parseColor(mediaItem.getColor());
                    }
                } catch (Exception unused) {
                }
                AppCompatTextView appCompatTextView = staggeredItemBindingBind.proText;
                appCompatTextView.getClass();
                ViewUtils.setVisible(appCompatTextView, mediaItem.getPremium() == 1);
                // A grey fill is shown at once, so a recycled row never flashes its old image
                // before the posted load runs.
                dHImageView.setImageDrawable(new ColorDrawable(i4));
                String height = mediaItem.getHeight();
                height.getClass();
                // Height and width arrive as strings. A null throws at the `getClass()` check, and
                // a non-numeric value throws `NumberFormatException` out of this method, since
                // neither step is caught.
                double d = Double.parseDouble(height);
                String width = mediaItem.getWidth();
                width.getClass();
                double d2 = Double.parseDouble(width);
                // The image view's height follows the ratio height/width. For example, `"1920"`
                // and `"1080"` give 1920/1080 ≈ 1.78, so the view is about 1.78 times as tall as
                // it is wide.
                dHImageView.setHeightRatio(d / d2);
                // Posted to the image view's queue, so it runs after this bind returns. It
                // receives the item, this adapter, the binding and the colour holder.
                dHImageView.post(new BackgroundTask(mediaItem, this, staggeredItemBindingBind, adLoader2, 6));
            }
            // Bound even when the payload was not a `MediaItem`, so an empty card still reports
            // clicks.
            itemViewHolder.bindClick(R.id.pViewCC);
            return;
        }
        if (i3 == AdItem.TYPE_PHOTO_TEMPLATE) {
            StaggeredItemBinding staggeredItemBindingBind2 = StaggeredItemBinding.bind(itemViewHolder.itemView);
            DHImageView dHImageView2 = staggeredItemBindingBind2.imageView;
            PhotoTemplateInfoItem photoTemplateInfoItem = obj instanceof PhotoTemplateInfoItem ? (PhotoTemplateInfoItem) obj : null;
            if (photoTemplateInfoItem != null) {
                AppCompatTextView appCompatTextView2 = staggeredItemBindingBind2.proText;
                appCompatTextView2.getClass();
                ViewUtils.setVisible(appCompatTextView2, photoTemplateInfoItem.getPremium() == 1);
                // Casting the height to `double` avoids integer division. For example, 1080 high
                // by 1920 wide gives 0.5625 rather than 0.
                dHImageView2.setHeightRatio((double) photoTemplateInfoItem.getHeight() / photoTemplateInfoItem.getWidth());
                dHImageView2.post(new ImageSizeRunnable(11, this, staggeredItemBindingBind2, photoTemplateInfoItem));
            }
            itemViewHolder.bindClick(R.id.pViewCC);
            return;
        }
        // Parses the colour the same way as the staggered card, but sets no placeholder or height
        // ratio, and its click target is `pView` rather than `pViewCC`.
        if (i3 == AdItem.TYPE_PRO_BADGE) {
            final ProBadgeBinding proBadgeBindingBind = ProBadgeBinding.bind(itemViewHolder.itemView);
            Ref.IntRef adLoader22 = new Ref.IntRef();
            adLoader22.element = i4;
            final MediaItem mediaItem2 = obj instanceof MediaItem ? (MediaItem) obj : null;
            if (mediaItem2 != null) {
                try {
                    String color2 = mediaItem2.getColor();
                    if (color2 != null && color2.length() != 0) {
                        adLoader22.element = Color.parseColor(mediaItem2.getColor());
                    }
                } catch (Exception unused2) {
                }
                AppCompatTextView appCompatTextView3 = proBadgeBindingBind.proText;
                appCompatTextView3.getClass();
                ViewUtils.setVisible(appCompatTextView3, mediaItem2.getPremium() == 1);
                final Ref.IntRef adLoader23 = adLoader22;
                // The image view's queue defers the work until after binding. The runnable gets
                // the item, the binding and the colour holder.
                proBadgeBindingBind.image.post(new ImageSizeRunnable(12, mediaItem2, proBadgeBindingBind, adLoader23));
            }
            itemViewHolder.bindClick(R.id.pView);
            return;
        }
        if (i3 == AdItem.TYPE_ASPECT_IMAGE) {
            WhatsappStatusItemBinding whatsappStatusItemBindingBind = WhatsappStatusItemBinding.bind(itemViewHolder.itemView);
            AspectRatioLayout aspectRatioLayout = whatsappStatusItemBindingBind.aspectRatioLayout;
            Ref.IntRef adLoader24 = new Ref.IntRef();
            // Saved-media cards start from this fixed colour constant rather than `greyColor`.
            adLoader24.element = -7829368;
            final SavedMedia savedMedia = obj instanceof SavedMedia ? (SavedMedia) obj : null;
            if (savedMedia != null) {
                // The frame takes the saved item's own width and height, so each cell keeps the
                // media's proportions.
                aspectRatioLayout.setAspectRatio(savedMedia.width, savedMedia.height);
                View view = whatsappStatusItemBindingBind.deleteIcon;
                view.getClass();
                try {
                    // 0 is `View.VISIBLE`. The delete icon is shown on every bound saved item.
                    view.setVisibility(0);
                } catch (Exception unused3) {
                }
                whatsappStatusItemBindingBind.imageView.setImageDrawable(new ColorDrawable(adLoader24.element));
                final Ref.IntRef adLoader25 = adLoader24;
                aspectRatioLayout.post(new ImageSizeRunnable(9, whatsappStatusItemBindingBind, savedMedia, adLoader25));
            }
            // Both the card and its delete icon report clicks. Listeners tell them apart by view
            // id.
            itemViewHolder.bindClick(R.id.flMain);
            itemViewHolder.bindClick(R.id.ivDelete);
            return;
        }
        if (i3 == AdItem.TYPE_ASPECT_IMAGE_SIZED) {
            WhatsappStatusItemBinding whatsappStatusItemBindingBind2 = WhatsappStatusItemBinding.bind(itemViewHolder.itemView);
            AspectRatioLayout aspectRatioLayout2 = whatsappStatusItemBindingBind2.aspectRatioLayout;
            Ref.IntRef adLoader26 = new Ref.IntRef();
            adLoader26.element = -7829368;
            ScannedImage imageSize = obj instanceof ScannedImage ? (ScannedImage) obj : null;
            if (imageSize != null) {
                Integer width2 = imageSize.getWidth();
                // A missing dimension falls back to 1.0. For example, width null and height 500
                // gives `setAspectRatio(1.0, 500)`.
                float fIntValue = width2 != null ? width2.intValue() : 1.0f;
                Integer height2 = imageSize.getHeight();
                aspectRatioLayout2.setAspectRatio(fIntValue, height2 != null ? height2.intValue() : 1.0f);
                View view2 = whatsappStatusItemBindingBind2.deleteIcon;
                view2.getClass();
                try {
                    view2.setVisibility(0);
                } catch (Exception unused4) {
                }
                whatsappStatusItemBindingBind2.imageView.setImageDrawable(new ColorDrawable(adLoader26.element));
                final Ref.IntRef adLoader27 = adLoader26;
                // Same deferred load as the saved-media card, but for a `ScannedImage` payload.
                aspectRatioLayout2.post(new ImageSizeRunnable(10, whatsappStatusItemBindingBind2, imageSize, adLoader27));
            }
            itemViewHolder.bindClick(R.id.flMain);
            itemViewHolder.bindClick(R.id.ivDelete);
            return;
        }
        // The video card and the video placeholder differ only in the mode argument passed to
        // `GlideLoadRunnable`: 0 here, 1 below.
        if (i3 == AdItem.TYPE_VIDEO_CARD) {
            WhatsappStatusItemBinding whatsappStatusItemBindingBind3 = WhatsappStatusItemBinding.bind(itemViewHolder.itemView);
            AspectRatioLayout aspectRatioLayout3 = whatsappStatusItemBindingBind3.aspectRatioLayout;
            final SavedMedia savedMedia2 = obj instanceof SavedMedia ? (SavedMedia) obj : null;
            if (savedMedia2 != null) {
                aspectRatioLayout3.setAspectRatio(savedMedia2.width, savedMedia2.height);
                View view3 = whatsappStatusItemBindingBind3.deleteIcon;
                view3.getClass();
                try {
                    view3.setVisibility(0);
                } catch (Exception unused5) {
                }
                whatsappStatusItemBindingBind3.imageView.setImageDrawable(new ColorDrawable(-7829368));
                aspectRatioLayout3.post(new GlideLoadRunnable(whatsappStatusItemBindingBind3, savedMedia2, 0));
            }
            itemViewHolder.bindClick(R.id.flMain);
            itemViewHolder.bindClick(R.id.ivDelete);
            return;
        }
        if (i3 == AdItem.TYPE_VIDEO_PLACEHOLDER) {
            WhatsappStatusItemBinding whatsappStatusItemBindingBind4 = WhatsappStatusItemBinding.bind(itemViewHolder.itemView);
            AspectRatioLayout aspectRatioLayout4 = whatsappStatusItemBindingBind4.aspectRatioLayout;
            final SavedMedia savedMedia3 = obj instanceof SavedMedia ? (SavedMedia) obj : null;
            if (savedMedia3 != null) {
                aspectRatioLayout4.setAspectRatio(savedMedia3.width, savedMedia3.height);
                View view4 = whatsappStatusItemBindingBind4.deleteIcon;
                view4.getClass();
                try {
                    view4.setVisibility(0);
                } catch (Exception unused6) {
                }
                whatsappStatusItemBindingBind4.imageView.setImageDrawable(new ColorDrawable(-7829368));
                aspectRatioLayout4.post(new GlideLoadRunnable(whatsappStatusItemBindingBind4, savedMedia3, 1));
            }
            itemViewHolder.bindClick(R.id.flMain);
            itemViewHolder.bindClick(R.id.ivDelete);
            return;
        }
        int i6 = AdItem.TYPE_CATEGORY;
        // The context held by the base adapter. The category and font branches use it as an
        // activity for theme and resource lookups.
        Activity ownerActivity = this.context;
        if (i3 == i6) {
            final CategoryDataItem categoryDataItem = obj instanceof CategoryDataItem ? (CategoryDataItem) obj : null;
            CategoryItemBinding categoryItemBindingBind = CategoryItemBinding.bind(itemViewHolder.itemView);
            final ImageView imageView = categoryItemBindingBind.imgCategory;
            TextView textView = categoryItemBindingBind.txtCategory;
            // With no category data, nothing is bound, not even the click target.
            if (categoryDataItem != null) {
                textView.setText(categoryDataItem.getName());
                // Cross-fade is enabled so the default icon fades out when the real image arrives.
                DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true).build();
                // The image reference passes through `LinkSpanFactory.create` before loading. The
                // placeholder and the error image are the same default icon.
                Glide.with(imageView).load(LinkSpanFactory.create(categoryDataItem.getImg()))
                        .placeholder(R.drawable.ic_icon_defualt)
                        .error(R.drawable.ic_icon_defualt)
                        .transition(DrawableTransitionOptions.with(crossFadeFactory))
                        .into(imageView);
                itemViewHolder.bindClick(R.id.llMain);
                ownerActivity.getClass();
                // Resolved from the theme attribute on every bind, so the text follows the current
                // theme.
                textView.setTextColor(UiHelpersKt.getThemeColor(ownerActivity, R.attr.appTextColor));
                return;
            }
            return;
        }
        if (i3 == AdItem.TYPE_MEDIA_SELECT) {
            final MediaModels.MediaItem mediaItem6 = obj instanceof MediaModels.MediaItem ? (MediaModels.MediaItem) obj : null;
            MediaItemBinding mediaItemBindingBind = MediaItemBinding.bind(itemViewHolder.itemView);
            final AppCompatImageView appCompatImageView = mediaItemBindingBind.thumb;
            AssetImageView assetImageView = mediaItemBindingBind.assetImage;
            final TextView textView2 = mediaItemBindingBind.durationText;
            if (mediaItem6 != null) {
                // Keeps the media cell square.
                mediaItemBindingBind.progressBar.setAspectRatio(1.0d);
                if (StringUtils2.isEqual(mediaItem6.mimeType, "video", false)) {
                    // The duration is in milliseconds and becomes whole seconds for
                    // `formatElapsedTime`. For example, 75000 becomes 75 and shows as "01:15".
                    textView2.setText(DateUtils.formatElapsedTime(mediaItem6.duration / 1000L));
                    try {
                        textView2.setVisibility(0);
                    } catch (Exception unused7) {
                    }
                    assetImageView.setIcon("i/ve/csspl.png");
                } else {
                    // 8 is `View.GONE`. Hiding the duration here stops a recycled row that held a
                    // video from keeping its old time.
                    assetImageView.setIcon("i/ve/cscr.png");
                    textView2.getClass();
                    textView2.setVisibility(8);
                }
                (((Glide.with(appCompatImageView)
                        .load(UiHelpersKt.getMediaUri(mediaItem6))
                        .placeholder(R.drawable.ic_placeholder))
                        .error(R.drawable.ic_placeholder))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop())
                        .into(appCompatImageView);
                // Both the thumbnail and the crop icon report clicks on the same row.
                itemViewHolder.bindClick(R.id.imageView);
                itemViewHolder.bindClick(R.id.icCrop);
            }
            return;
        }
        if (i3 == AdItem.TYPE_CAMERA) {
            AssetPreviewBinding assetPreviewBindingBind = AssetPreviewBinding.bind(itemViewHolder.itemView);
            // The camera tile carries no data and always shows the same square icon.
            assetPreviewBindingBind.frame.setAspectRatio(1.0d);
            assetPreviewBindingBind.imageView.setIcon("i/ip/ipcam.png");
            itemViewHolder.bindClick(R.id.previewFrameLayout);
            return;
        }
        if (i3 == AdItem.TYPE_ALBUM) {
            ImageItemBinding imageItemBindingBind = ImageItemBinding.bind(itemViewHolder.itemView);
            final ImageView imageView2 = imageItemBindingBind.image;
            final MediaModels.AlbumGroup albumItem = obj instanceof MediaModels.AlbumGroup ? (MediaModels.AlbumGroup) obj : null;
            if (albumItem != null) {
                // The first item in the album supplies the cover. An empty album starts no image
                // load.
                List mediaList = albumItem.items;
                if (!mediaList.isEmpty()) {
                    Uri mediaUri = UiHelpersKt.getMediaUri((MediaModels.MediaItem) mediaList.get(0));
                    (((Glide.with(imageView2)
                            .load(mediaUri)
                            .placeholder(new ColorDrawable(-7829368)))
                            .error(new ColorDrawable(-7829368)))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .centerCrop())
                            .into(imageView2);
                }
                imageItemBindingBind.nameText.setText(albumItem.name);
                // The count comes from the album's stored `count` field, not from the size of its
                // item list.
                imageItemBindingBind.countText.setText(String.valueOf(albumItem.count));
            }
            itemViewHolder.bindClick(R.id.flMain);
            return;
        }
        if (i3 == AdItem.TYPE_ALBUM_COUNT) {
            ImageItemBinding imageItemBindingBind2 = ImageItemBinding.bind(itemViewHolder.itemView);
            final ImageView imageView3 = imageItemBindingBind2.image;
            final FolderGroup folderGroup = obj instanceof FolderGroup ? (FolderGroup) obj : null;
            if (folderGroup != null) {
                // Folder rows always show the audio-directory icon, and their count is the live
                // size of `items`.
                Integer iconRes = R.drawable.ic_audio_dir;
                Glide.with(imageView3).load(iconRes)
                        .placeholder(new ColorDrawable(-7829368))
                        .error(new ColorDrawable(-7829368))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .into(imageView3);
                imageItemBindingBind2.nameText.setText(folderGroup.name);
                imageItemBindingBind2.countText.setText(String.valueOf(folderGroup.items.size()));
            }
            itemViewHolder.bindClick(R.id.flMain);
            return;
        }
        if (i3 == AdItem.TYPE_FONT) {
            DownloadItemBinding downloadItemBindingBind = DownloadItemBinding.bind(itemViewHolder.itemView);
            AppCompatImageView appCompatImageView3 = downloadItemBindingBind.ivImg;
            final FontItem fontItem = obj instanceof FontItem ? (FontItem) obj : null;
            // Only a present `FontItem` gets its preview, click target and download-state icon.
            // The icon is picked by `ViewUtils.createPlaceholder` from the item and the activity.
            if (fontItem != null) {
                Glide.with(appCompatImageView3)
                        .load(fontItem.getFontImg())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(appCompatImageView3);
                itemViewHolder.bindClick(R.id.clMain);
                AppCompatImageView appCompatImageView5 = downloadItemBindingBind.ivDownload;
                appCompatImageView5.getClass();
                ownerActivity.getClass();
                ViewUtils.setImage(appCompatImageView5, ViewUtils.createPlaceholder(fontItem, ownerActivity));
            }
            return;
        }
        if (i3 == AdItem.TYPE_SAVED_QUOTE) {
            ShareItemBinding shareItemBindingBind = ShareItemBinding.bind(itemViewHolder.itemView);
            final ImageView imageView4 = shareItemBindingBind.imageView;
            // Saved quote images arrive as plain files. Share and delete use direct listeners
            // instead of `bindClick`.
            final File file = obj instanceof File ? (File) obj : null;
            if (file != null) {
                ((Glide.with(imageView4)
                        .as(Drawable.class)
                        .load(file)
                        .transition(DrawableTransitionOptions.withCrossFade(200))
                        .placeholder(R.drawable.ic_place_holder))
                        .centerCrop())
                        .into(imageView4);
                shareItemBindingBind.shareLayout.setOnClickListener(new ActionClickListener(14, this, file));
                // The delete listener captures the position `i` from this bind and uses mode 0 for
                // a `File` payload.
                shareItemBindingBind.deleteLayout.setOnClickListener(new DeleteClickListener(i, 0, file, this));
                return;
            }
            return;
        }
        if (i3 == AdItem.TYPE_SAVED_QUOTE_DETAIL) {
            ShareItemBinding shareItemBindingBind2 = ShareItemBinding.bind(itemViewHolder.itemView);
            final ImageView imageView5 = shareItemBindingBind2.imageView;
            final SavedMedia savedMedia4 = obj instanceof SavedMedia ? (SavedMedia) obj : null;
            if (savedMedia4 != null) {
                ((Glide.with(imageView5)
                        .load(savedMedia4.uri)
                        .transition(DrawableTransitionOptions.withCrossFade(200))
                        .placeholder(R.drawable.ic_place_holder))
                        .centerCrop())
                        .into(imageView5);
                shareItemBindingBind2.shareLayout.setOnClickListener(new ActionClickListener(15, this, savedMedia4));
                // Same pattern as the file row, but mode 1 for a `SavedMedia` payload, whose image
                // is loaded from its URI.
                shareItemBindingBind2.deleteLayout.setOnClickListener(new DeleteClickListener(i, 1, savedMedia4, this));
                return;
            }
            return;
        }
        if (i3 == AdItem.TYPE_QUOTE) {
            QuoteActionsBinding quoteActionsBindingBind = QuoteActionsBinding.bind(itemViewHolder.itemView);
            final ImageView placeHolderImage = quoteActionsBindingBind.placeHolderImage;
            View view5 = quoteActionsBindingBind.changeFontLayout;
            FontTextView fontTextView = quoteActionsBindingBind.quotes;
            Quote quote = obj instanceof Quote ? (Quote) obj : null;
            if (quote != null) {
                // The quote's counter indexes the lazy font list, so it must be between 0 and the
                // list size minus 1, or `get` throws `IndexOutOfBoundsException`.
                fontTextView.setFontStyle((LabeledValue) ((ArrayList) this.fontStyles.getValue()).get(quote.getCounter()));
                // The save view and the change-font view use the two argument orders of
                // `SaveQuoteClickListener`, with adapter first or quote first.
                quoteActionsBindingBind.saveLayout.setOnClickListener(new SaveQuoteClickListener(this, quoteActionsBindingBind, quote));
                quoteActionsBindingBind.copyLayout.setOnClickListener(new ActionClickListener(16, this, quote));
                // Share gets the whole binding, while copy gets only the quote.
                quoteActionsBindingBind.shareLayout.setOnClickListener(new ActionClickListener(17, this, quoteActionsBindingBind));
                view5.setOnClickListener(new SaveQuoteClickListener(quote, quoteActionsBindingBind, this));
                // English quotes are wrapped in literal double quotes and keep the change-font
                // control. Other quotes get a fixed 16 size in unit 1 (`COMPLEX_UNIT_DIP`) with
                // the control hidden.
                if (quote.isEnglish()) {
                    fontTextView.setText("\"" + quote.getDisplayQuote() + "\"");
                    try {
                        view5.setVisibility(0);
                    } catch (Exception unused8) {
                    }
                } else {
                    fontTextView.setTextSize(1, 16.0f);
                    fontTextView.setText(quote.getDisplayQuote());
                    view5.setVisibility(8);
                }
                (Glide.with(placeHolderImage)
                        .load(Uri.parse("file:///android_asset/ic_quote.jpg"))
                        .transition(DrawableTransitionOptions.withCrossFade(200))
                        .centerCrop())
                        .into(placeHolderImage);
                return;
            }
            return;
        }
        if (i3 == AdItem.TYPE_STATUS) {
            StatusItemBinding statusItemBindingBind = StatusItemBinding.bind(itemViewHolder.itemView);
            final ImageView imageView6 = statusItemBindingBind.imgStatusThumb;
            final ModelWhatsAppStatus modelWhatsAppStatus = obj instanceof ModelWhatsAppStatus ? (ModelWhatsAppStatus) obj : null;
            if (modelWhatsAppStatus != null) {
                String str = modelWhatsAppStatus.path;
                // Whether the path is a video decides the play badge. The same path string is then
                // handed to Glide as the thumbnail source.
                boolean zIsVideo = ViewUtils.isVideo(str);
                ImageView imageView7 = statusItemBindingBind.imgIsVideo;
                imageView7.getClass();
                ViewUtils.setVisible(imageView7, zIsVideo);
                (Glide.with(imageView6)
                        .load(str)
                        .transition(DrawableTransitionOptions.withCrossFade(200))
                        .centerCrop())
                        .into(imageView6);
                itemViewHolder.bindClick(R.id.rcLayout);
                return;
            }
            return;
        }
        // Every type other than status-12 lands here and is either a project row or ignored.
        // Status-12 falls through to the code after this block.
        if (i3 != AdItem.TYPE_STATUS_12) {
            if (i3 == AdItem.TYPE_PROJECT) {
                VideoItemBinding videoItemBindingBind = VideoItemBinding.bind(itemViewHolder.itemView);
                final DraftVideoRecord draftVideoRecord = obj instanceof DraftVideoRecord ? (DraftVideoRecord) obj : null;
                if (draftVideoRecord != null) {
                    // Each link on the way to the first scene's first media path is null-checked.
                    // An empty scene or media list throws on `get(0)`, which the catch absorbs,
                    // leaving the path null.
                    try {
                        ShortVideoInfoImp shortVideoInfoImp = draftVideoRecord.shortVideoInfo;
                        if (shortVideoInfoImp != null) {
                            List<Scene> sceneList = shortVideoInfoImp.getSceneList();
                            if (sceneList != null) {
                                Scene scene = sceneList.get(0);
                                if (scene != null) {
                                    List<MediaObject> allMedia = scene.getAllMedia();
                                    if (allMedia != null) {
                                        MediaObject mediaObject = allMedia.get(0);
                                        if (mediaObject != null) {
                                            mediaPath = mediaObject.getMediaPath();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception unused9) {
                    }
                    // without a first media path, use the cover, then a grey placeholder
                    if (mediaPath == null) {
                        ShortVideoInfoImp shortVideoInfoImp2 = draftVideoRecord.shortVideoInfo;
                        // `mediaPath` is an `Object`, so Glide gets a path string, the cover value
                        // or a grey drawable through the same `load` call.
                        if (shortVideoInfoImp2 == null || (mediaPath = shortVideoInfoImp2.getCover()) == null) {
                            mediaPath = new ColorDrawable(-7829368);
                        }
                    }
                    (((Glide.with(videoItemBindingBind.ivImage)
                            .load(mediaPath)
                            .placeholder(new ColorDrawable(-7829368)))
                            .error(new ColorDrawable(-7829368)))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .centerCrop())
                            .into(videoItemBindingBind.ivImage);
                    // The title shows the draft's path as stored.
                    videoItemBindingBind.tvName.setText(draftVideoRecord.draftPath);
                    TextView textView3 = videoItemBindingBind.tvDate;
                    long j = draftVideoRecord.createTime;
                    // Formats `createTime` as epoch milliseconds in the device locale, on a
                    // 12-hour clock with an AM/PM marker.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault());
                    String str2 = "";
                    try {
                        str2 = simpleDateFormat.format(Long.valueOf(j));
                        str2.getClass();
                    } catch (Exception unused10) {
                        // If formatting fails, the date line is left blank rather than failing the
                        // bind.
                        str2 = "";
                    }
                    textView3.setText(str2);
                    TextView textView4 = videoItemBindingBind.tvDuration;
                    ShortVideoInfoImp shortVideoInfoImp3 = draftVideoRecord.shortVideoInfo;
                    // The duration, or 0 when the draft has no info, goes through `Utils.s2ms` and
                    // then `DateTimeUtils.stringForTimeSM`.
                    textView4.setText(DateTimeUtils.stringForTimeSM(Utils.s2ms(shortVideoInfoImp3 != null ? shortVideoInfoImp3.getDuration() : 0.0f)));
                    AssetImageView assetImageView2 = videoItemBindingBind.aivMore;
                    assetImageView2.getClass();
                    // The more button's enabled state and the checkbox's visibility both follow
                    // `selectionMode`. The checked state is copied from `dirty` only while
                    // selecting, so rows bound outside selection keep whatever check state they
                    // had.
                    ViewUtils.setEnabledState(assetImageView2, this.selectionMode);
                    CheckBox checkBox = videoItemBindingBind.checkbox;
                    checkBox.getClass();
                    ViewUtils.setVisible(checkBox, this.selectionMode);
                    if (this.selectionMode) {
                        videoItemBindingBind.checkbox.setChecked(draftVideoRecord.dirty);
                    }
                }
                // The frame's id is recorded in the holder's long-click set before the listener is
                // attached. This happens even when the payload is not a draft.
                itemViewHolder.longClickBoundPositions.add(R.id.flMain);
                View longClickView = itemViewHolder.getView(R.id.flMain);
                if (longClickView != null) {
                    // The view is made long-clickable before the listener is set, in case its
                    // layout turned that off.
                    if (!longClickView.isLongClickable()) {
                        longClickView.setLongClickable(true);
                    }
                    longClickView.setOnLongClickListener(new ItemLongClickListener(this, itemViewHolder));
                }
                // Plain clicks on the card, the checkbox and the more button are all routed
                // through the holder.
                itemViewHolder.bindClick(R.id.flMain);
                itemViewHolder.bindClick(R.id.checkbox);
                itemViewHolder.bindClick(R.id.aivMore);
                return;
            }
            return;
        }
        StatusItemBinding statusItemBindingBind2 = StatusItemBinding.bind(itemViewHolder.itemView);
        final ModelWhatsAppStatus12 modelWhatsAppStatus12 = obj instanceof ModelWhatsAppStatus12 ? (ModelWhatsAppStatus12) obj : null;
        if (modelWhatsAppStatus12 != null) {
            ImageView imageView9 = statusItemBindingBind2.imgIsVideo;
            imageView9.getClass();
            // The video badge shows only when the mime type equals "video/mp4", ignoring case. A
            // null `mimeType` throws here.
            ViewUtils.setVisible(imageView9, modelWhatsAppStatus12.mimeType.compareToIgnoreCase("video/mp4") == 0);
            (Glide.with(statusItemBindingBind2.imgStatusThumb)
                    .load(modelWhatsAppStatus12.url)
                    .transition(DrawableTransitionOptions.withCrossFade(200))
                    .centerCrop())
                    .into(statusItemBindingBind2.imgStatusThumb);
            // Only a present status-12 item gets a click target.
            itemViewHolder.bindClick(R.id.rcLayout);
        }
    }

    @Override
    public final void bindItem(ItemViewHolder itemViewHolder, Object obj, int i) {
        // Generic entry point. A non-`AdItem` object throws `ClassCastException`, while null
        // passes through and stops at the null guard after the base binding.
        bindItemView(itemViewHolder, (AdItem) obj, i);
    }
}
