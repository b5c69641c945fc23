/*
 * Carries one visual filter's adjustments (brightness, exposure, contrast, saturation, white
 * balance, an intensity stored as defaultValue, and feather) plus a type and an optional lookup
 * path. NaN marks a value as unset: each constructor starts every float at NaN, reset returns them
 * to NaN, and hasAnyValue tests whether anything is set. Range-checked setters silently drop
 * out-of-range input, and toVisualParams turns the fields into the editor's parameter object. The
 * parcel layout is a fixed sequence with no header.
 */
package com.dralatro.core.core.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.rd.xpk.editor.modal.VisualM;

public class VisualFilterConfig implements Parcelable {
    public int type;
    public float brightness;
    public float exposure;
    public float contrast;
    public float saturation;
    public float whiteBalance;
    public float defaultValue;
    public String lookupPath;
    public float feather;


    /**
     * Marks the config with type 65537, the value toVisualParams requires before it passes
     * lookupPath on.
     */
    public VisualFilterConfig(String lookupPath) {
        this.type = 0;
        this.brightness = Float.NaN;
        this.exposure = Float.NaN;
        this.contrast = Float.NaN;
        this.saturation = Float.NaN;
        this.whiteBalance = Float.NaN;
        this.defaultValue = Float.NaN;
        this.feather = Float.NaN;
        this.type = 65537;
        this.lookupPath = lookupPath;
    }


    public VisualFilterConfig(int type) {
        this.type = 0;
        this.brightness = Float.NaN;
        this.exposure = Float.NaN;
        this.contrast = Float.NaN;
        this.saturation = Float.NaN;
        this.whiteBalance = Float.NaN;
        this.defaultValue = Float.NaN;
        this.feather = Float.NaN;
        this.type = type;
    }

    /**
     * Every numeric field is put under its key even when NaN, so unset values reach the editor as
     * NaN. The lookup path and an explicit default are added only when the path is non-empty and
     * type is 65537, as with a config built by the path constructor.
     */
    public VisualM.p001_do toVisualParams() {
        VisualM.p001_do params = new VisualM.p001_do();
        params.put("brightness", this.brightness);
        params.put("contrast", this.contrast);
        params.put("exposure", this.exposure);
        params.put("saturation", this.saturation);
        params.put("whiteblance", this.whiteBalance);
        params.put("default", this.defaultValue);
        params.put("feather", feather);
        if (!TextUtils.isEmpty(this.lookupPath) && this.getType() == 65537) {
            params.put("lookupfilterpath", this.lookupPath);
            params.setDefaultValue(this.defaultValue);
        }
        return params;
    }

    @Override
    public VisualFilterConfig clone() {
        // Field-by-field copy, including type and lookupPath, built on the no-argument
        // constructor.
        VisualFilterConfig visualFilterConfig = new VisualFilterConfig();
        visualFilterConfig.type = this.type;
        visualFilterConfig.brightness = this.brightness;
        visualFilterConfig.exposure = this.exposure;
        visualFilterConfig.contrast = this.contrast;
        visualFilterConfig.saturation = this.saturation;
        visualFilterConfig.whiteBalance = this.whiteBalance;
        visualFilterConfig.defaultValue = this.defaultValue;
        visualFilterConfig.lookupPath = this.lookupPath;
        visualFilterConfig.feather = this.feather;

        return visualFilterConfig;
    }

    public VisualFilterConfig() {
        this.type = 0;
        this.brightness = Float.NaN;
        this.exposure = Float.NaN;
        this.contrast = Float.NaN;
        this.saturation = Float.NaN;
        this.whiteBalance = Float.NaN;
        this.defaultValue = Float.NaN;
        this.feather = Float.NaN;
    }

    public float getFeather() {
        return feather;
    }

    public String getLookupPath() {
        return this.lookupPath;
    }

    public int getType() {
        return this.type;
    }

    public float getDefaultValue() {
        return this.defaultValue;
    }

    public boolean hasAnyValue() {
        // True when type is non-zero or any float is not NaN; a fresh no-argument instance gives
        // false, while one from the path constructor gives true from its type alone.
        return this.type != 0 || !Float.isNaN(this.brightness) || !Float.isNaN(this.exposure) || !Float.isNaN(this.contrast) || !Float.isNaN(this.saturation) || !Float.isNaN(this.whiteBalance) || !Float.isNaN(this.defaultValue) || !Float.isNaN(this.feather);
    }

    /**
     * Clears every adjustment back to NaN but keeps type and lookupPath, so hasAnyValue can still
     * be true afterward.
     */
    public VisualFilterConfig reset() {
        this.brightness = Float.NaN;
        this.exposure = Float.NaN;
        this.contrast = Float.NaN;
        this.saturation = Float.NaN;
        this.whiteBalance = Float.NaN;
        this.defaultValue = Float.NaN;
        this.feather = Float.NaN;
        return this;
    }

    public VisualFilterConfig setBrightness(float brightness) {
        // Out-of-range input is ignored and the old value kept; e.g. setBrightness(1.5f) leaves
        // brightness unchanged, and NaN fails both comparisons, so it is dropped too.
        if (brightness >= -1.0F && brightness <= 1.0F) {
            this.brightness = brightness;
        }

        return this;
    }

    public VisualFilterConfig setContrast(float contrast) {
        // Accepts 0 to 4 inclusive; anything else is ignored.
        if (contrast >= 0.0F && contrast <= 4.0F) {
            this.contrast = contrast;
        }

        return this;
    }

    public VisualFilterConfig setIntensity(float intensity) {
        // Alias for setDefaultValue, so intensity shares its 0 to 1 range and is stored in
        // defaultValue.
        return this.setDefaultValue(intensity);
    }

    public VisualFilterConfig setSaturation(float saturation) {
        // Accepts 0 to 2 inclusive; other values leave saturation as it was.
        if (saturation >= 0.0F && saturation <= 2.0F) {
            this.saturation = saturation;
        }

        return this;
    }

    public VisualFilterConfig setDefaultValue(float defaultValue) {
        if (defaultValue >= 0.0F && defaultValue <= 1.0F) {
            this.defaultValue = defaultValue;
        }

        return this;
    }

    public VisualFilterConfig setWhiteBalance(float whiteBalance) {
        // Range 0 to 1 inclusive, as in setDefaultValue.
        if (whiteBalance >= 0.0F && whiteBalance <= 1.0F) {
            this.whiteBalance = whiteBalance;
        }

        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly, since no header or version guards
        // the layout.
        dest.writeInt(this.type);
        dest.writeFloat(this.brightness);
        dest.writeFloat(this.exposure);
        dest.writeFloat(this.contrast);
        dest.writeFloat(this.saturation);
        dest.writeFloat(this.whiteBalance);
        dest.writeFloat(this.defaultValue);
        dest.writeString(this.lookupPath);
        dest.writeFloat(this.feather);
    }

    /**
     * The defaults are overwritten by the reads below, as every field comes from the parcel.
     */
    public VisualFilterConfig(Parcel in) {
        this.type = 0;
        this.brightness = Float.NaN;
        this.exposure = Float.NaN;
        this.contrast = Float.NaN;
        this.saturation = Float.NaN;
        this.whiteBalance = Float.NaN;
        this.defaultValue = Float.NaN;
        this.feather = Float.NaN;
        this.type = in.readInt();
        this.brightness = in.readFloat();
        this.exposure = in.readFloat();
        this.contrast = in.readFloat();
        this.saturation = in.readFloat();
        this.whiteBalance = in.readFloat();
        this.defaultValue = in.readFloat();
        this.lookupPath = in.readString();
        this.feather = in.readFloat();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public VisualFilterConfig createFromParcel(Parcel source) {
            return new VisualFilterConfig(source);
        }

        @Override
        public VisualFilterConfig[] newArray(int size) {
            return new VisualFilterConfig[size];
        }
    };
}
