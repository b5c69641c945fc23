/*
 * Holds one media's look and carries it across a Parcel. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, so a new field must be added at the same place
 * in both, or every later field reads garbage. copy() builds a new object that shares the same
 * lookup config and takes the beauty through its own copy(). toAdjustConfig folds whichever adjust
 * values are set into one VisualFilterConfig.
 */
package com.dralatro.maker.publik.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.VisualFilterConfig;

/**
 * The look of one media: its lookup filter (category id and index in the list), skin beauty and
 * the adjust values. An adjust value of NaN means "not set"; vignetteId -1 means no vignette.
 */
public class IMediaParamImp implements IMediaParam, Parcelable {

    private String filterSortId;
    private int filterIndex = -1; // none kept, as the filter panel's none gives
    private VisualFilterConfig lookupConfig;
    private VisualFilterConfig.SkinBeauty beauty;
    /**
     * NaN marks a value as not set. Test it with Float.isNaN, because NaN == NaN is false.
     */
    private float brightness = Float.NaN;
    private float contrast = Float.NaN;
    private float saturation = Float.NaN;
    private float sharpen = Float.NaN;
    private float white = Float.NaN;
    private float vignette = Float.NaN;
    private int vignetteId = -1;

    public IMediaParamImp() {
    }

    public IMediaParamImp(String filterSortId, int filterIndex, VisualFilterConfig lookupConfig) {
        this.filterSortId = filterSortId;
        this.filterIndex = filterIndex;
        this.lookupConfig = lookupConfig;
    }

    /**
     * Must mirror writeToParcel field for field; the reads are positional, so any mismatch shifts
     * every value after it.
     */
    protected IMediaParamImp(Parcel in) {
        filterSortId = in.readString();
        filterIndex = in.readInt();
        lookupConfig = in.readParcelable(VisualFilterConfig.class.getClassLoader());
        beauty = in.readParcelable(VisualFilterConfig.SkinBeauty.class.getClassLoader());
        brightness = in.readFloat();
        contrast = in.readFloat();
        saturation = in.readFloat();
        sharpen = in.readFloat();
        white = in.readFloat();
        vignette = in.readFloat();
        vignetteId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filterSortId);
        dest.writeInt(filterIndex);
        // A null lookupConfig or beauty is written as a null marker and read back as null.
        dest.writeParcelable(lookupConfig, flags);
        dest.writeParcelable(beauty, flags);
        dest.writeFloat(brightness);
        dest.writeFloat(contrast);
        dest.writeFloat(saturation);
        dest.writeFloat(sharpen);
        dest.writeFloat(white);
        dest.writeFloat(vignette);
        dest.writeInt(vignetteId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel and ParcelableUtils.toParcelObj use this creator to rebuild the object through the
     * Parcel constructor.
     */
    public static final Creator<IMediaParamImp> CREATOR = new Creator<IMediaParamImp>() {
        @Override
        public IMediaParamImp createFromParcel(Parcel in) {
            return new IMediaParamImp(in);
        }

        @Override
        public IMediaParamImp[] newArray(int size) {
            return new IMediaParamImp[size];
        }
    };

    public IMediaParamImp copy() {
        // lookupConfig is passed as the same reference, so changing that config later changes it
        // in both objects; only beauty goes through its own copy().
        IMediaParamImp copy = new IMediaParamImp(filterSortId, filterIndex, lookupConfig);
        copy.beauty = beauty != null ? beauty.copy() : null;
        copy.brightness = brightness;
        copy.contrast = contrast;
        copy.saturation = saturation;
        copy.sharpen = sharpen;
        copy.white = white;
        copy.vignette = vignette;
        copy.vignetteId = vignetteId;
        return copy;
    }

    /** The adjust values as one filter config, or null when none of them is set. */
    public VisualFilterConfig toAdjustConfig() {
        // Vignette and vignetteId are not part of this check or of the config. A param whose only
        // setting is the vignette therefore returns null.
        if (Float.isNaN(brightness) && Float.isNaN(contrast) && Float.isNaN(saturation)
                && Float.isNaN(sharpen) && Float.isNaN(white)) {
            return null;
        }
        // Starts from FILTER_ID_NORMAL and sets only the values that are not NaN. For example,
        // brightness 0.2 with everything else NaN gives a config that carries only a brightness.
        VisualFilterConfig config = new VisualFilterConfig(VisualFilterConfig.FILTER_ID_NORMAL);
        if (!Float.isNaN(brightness)) {
            config.setBrightness(brightness);
        }
        if (!Float.isNaN(contrast)) {
            config.setContrast(contrast);
        }
        if (!Float.isNaN(saturation)) {
            config.setSaturation(saturation);
        }
        if (!Float.isNaN(sharpen)) {
            config.setSharpen(sharpen);
        }
        if (!Float.isNaN(white)) {
            config.setWhiteBalance(white);
        }
        return config;
    }

    @Override
    public String getFilterSortId() {
        return filterSortId;
    }

    @Override
    public void setFilterSortId(String filterSortId) {
        this.filterSortId = filterSortId;
    }

    @Override
    public int getFilterIndex() {
        return filterIndex;
    }

    @Override
    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    @Override
    public VisualFilterConfig getLookupConfig() {
        return lookupConfig;
    }

    @Override
    public void setLookupConfig(VisualFilterConfig lookupConfig) {
        this.lookupConfig = lookupConfig;
    }

    public VisualFilterConfig.SkinBeauty getBeauty() {
        return beauty;
    }

    public void setBeauty(VisualFilterConfig.SkinBeauty beauty) {
        this.beauty = beauty;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public float getSharpen() {
        return sharpen;
    }

    public void setSharpen(float sharpen) {
        this.sharpen = sharpen;
    }

    public float getWhite() {
        return white;
    }

    public void setWhite(float white) {
        this.white = white;
    }

    /**
     * NaN until set, like the other adjust values; the vignette is not used in toAdjustConfig.
     */
    public float getVignette() {
        return vignette;
    }

    public void setVignette(float vignette) {
        this.vignette = vignette;
    }

    public int getVignetteId() {
        return vignetteId;
    }

    public void setVignetteId(int vignetteId) {
        this.vignetteId = vignetteId;
    }
}
