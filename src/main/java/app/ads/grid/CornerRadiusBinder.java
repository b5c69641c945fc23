/*
 * Binds home banner items into banner view holders. Each non-null item gets its rounded layout set
 * to the configured corner radius. Its image URL is loaded centre-cropped into the banner image
 * through a RequestManager and a colour, each taken from a Lazy on first use and reused for every
 * later bind.
 */
package app.ads.grid;

import kotlin.Lazy;
import kotlin.LazyKt;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import app.banner.BannerAdapter;

import app.banner.BannerViewHolder;

import p000.config.banner.HomeBannerDataItem;

import app.ui.binding.BannerItemBinding;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.RequestBuilder;


public final class CornerRadiusBinder extends BannerAdapter {
    public final BaseActivity activity;
    public final float cornerRadius;
    /**
     * Holds the RequestManager that bindItem casts and loads through. Its value is first computed
     * during the first bind, not in the constructor.
     */
    public final Lazy requestLazy;
    public final Lazy greyColorLazy;

    public CornerRadiusBinder(BaseActivity baseActivity, float cornerRadius) {
        this.activity = baseActivity;
        this.cornerRadius = cornerRadius;
        // The request and the grey colour are supplied through lazies rather than built here, and
        // the same two Lazy instances serve every bind.
        this.requestLazy = LazyKt.lazy(new GreyColorSupplier(this, 0));
        this.greyColorLazy = LazyKt.lazy(new GreyColorSupplier(this, 1));
    }

    @Override
    public final void bindItem(BannerViewHolder bannerViewHolder, Object obj) {
        HomeBannerDataItem bannerItem = (HomeBannerDataItem) obj;
        // A null item leaves the holder's views as they were.
        if (bannerItem != null) {
            BannerItemBinding binding = BannerItemBinding.bind(bannerViewHolder.itemView);
            // The radius is set on each bind, not once per holder.
            binding.roundCornerLayout.setRadius(this.cornerRadius);
            // The grey colour fills the page until its image has loaded.
            RequestBuilder request = ((RequestBuilder) ((RequestBuilder) ((RequestManager) this.requestLazy.getValue()).load(bannerItem.getImg()).centerCrop()).placeholder(new ColorDrawable(((Number) this.greyColorLazy.getValue()).intValue())));
            ImageView bannerImage = binding.bannerImage;
            request.into(bannerImage);
        }
    }
}
