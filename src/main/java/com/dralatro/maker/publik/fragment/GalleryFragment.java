/*
 * Plain class, not an Android fragment. It stores one IGalleryCallBack given to setCallBack and
 * declares callback interfaces for photo and video picks, the fit-screen flag, gallery size clicks
 * and single-item events.
 */
package com.dralatro.maker.publik.fragment;

import com.dralatro.maker.publik.model.ImageItem;

public class GalleryFragment {
    private IGalleryCallBack mGalleryCallBack;

    public GalleryFragment() {
    }

    public interface IGalleryCallBack {
        void onPhoto(ImageItem imageItem);

        void onVideo(ImageItem imageItem);

        void onRGCheck(boolean fitScreen);
    }

    public void setCallBack(IGalleryCallBack galleryCallBack) {
        mGalleryCallBack = galleryCallBack;
    }

    public interface IGallerySizeListener {
        void onGallerySizeClicked();
    }

    public interface ICallBack {
        void onItem(ImageItem imageItem);
    }
}
