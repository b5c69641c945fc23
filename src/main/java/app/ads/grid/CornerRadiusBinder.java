package app.ads.grid;

import kotlin.Lazy;
import android.widget.ImageView;

import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import app.banner.BannerAdapter;

import app.banner.BannerViewHolder;

import app.model3.BannerItem;

import app.ui.binding.BannerItemBinding;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.RequestBuilder;

import lazy.Lazies;


public final class CornerRadiusBinder extends BannerAdapter {
    public final BaseActivity activity;
    public final float cornerRadius;
    public final Lazy requestLazy;
    public final Lazy sizeLazy;

    public CornerRadiusBinder(BaseActivity baseActivity, float cornerRadius) {
        this.activity = baseActivity;
        this.cornerRadius = cornerRadius;
        // The request and the size are supplied through Lazies rather than built here, and the
        // same two Lazy instances serve every bind.
        this.requestLazy = Lazies.of(new AnimationEndListener(this, 0));
        this.sizeLazy = Lazies.of(new AnimationEndListener(this, 1));
    }

    @Override
    public final void bindItem(BannerViewHolder bannerViewHolder, Object obj) {
        BannerItem bannerItem = (BannerItem) obj;
        // A null item leaves the recycled view untouched.
        if (bannerItem != null) {
            BannerItemBinding binding = BannerItemBinding.bind(bannerViewHolder.itemView);
            binding.roundCornerLayout.setRadius(this.cornerRadius);
            // The lazy size is read as a Number and truncated to int for resize.
            RequestBuilder request = ((RequestBuilder) ((RequestBuilder) ((RequestManager) this.requestLazy.getValue()).load(bannerItem.getImg()).centerCrop()).override(((Number) this.sizeLazy.getValue()).intValue()));
            ImageView bannerImage = binding.bannerImage;
            request.into(bannerImage);
        }
    }
}
