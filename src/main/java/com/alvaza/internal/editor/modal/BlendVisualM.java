/*
 * Blend layer whose long slot 6 holds the mix type in its low 32 bits and a second value in its
 * high 32 bits, which is written only for mix type 4. When no usable media or group is given, the
 * constructors log a warning or error and throw null, which raises a NullPointerException. An
 * optional ImageObject and MGroup travel with it through parcels, and their native handles sit in
 * array slot 2 at entries 1 and 2 until release zeroes them.
 */
package com.alvaza.internal.editor.modal;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.models.BlendParameters;

import Diagnostics.ErrorReporter;

public class BlendVisualM extends VisualM {
    private MGroup group;
    private ImageObject image;

    /**
     * Builds through the int constructor, then fills every field from the parcel in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<BlendVisualM> CREATOR = new Parcelable.Creator<BlendVisualM>() {
        @Override
        public BlendVisualM createFromParcel(Parcel source) {
            BlendVisualM m = new BlendVisualM(0);
            m.readFromParcel(source);
            return m;
        }

        @Override
        public BlendVisualM[] newArray(int size) {
            return new BlendVisualM[size];
        }
    };

    private BlendVisualM() {
    }

    public BlendVisualM(int ignored) {
        this();
    }

    /**
     * Shares src's image and group objects instead of copying them.
     */
    public BlendVisualM(BlendVisualM src) {
        super(src);
        image = src.image;
        group = src.group;
    }

    public BlendVisualM(String path, int duration, int width, int height) {
        this(path, duration, width, height, 2, null);
    }

    public BlendVisualM(String path, int duration, int width, int height, int mixType) {
        this(path, duration, width, height, mixType, null);
    }

    public BlendVisualM(String path, int duration, int width, int height, int mixType, String maskPath) {
        setDuration(duration);
        setWidth(width);
        setHeight(height);
        // The mix type must be stored before setHighBits, which reads it back and writes only for
        // type 4.
        setLowBits(mixType);
        setHighBits(0);
        setName(path);
        if (path == null) {
            image = new ImageObject();
            image.setName("Main_Picture");
        }
        // Types 4 and 5 need a second media in slot 1: the mask if given, otherwise the main path
        // with high value 1, which setHighBits keeps only for type 4. Other types fail only when
        // both paths are null.
        if (mixType == 4 || mixType == 5) {
            if (maskPath != null) {
                setMediaPath(1, 0L, maskPath);
            } else {
                if (path == null) {
                    ErrorReporter.logWarning("Mix media path invalid.");
                    throw null;
                }
                setMediaPath(1, 0L, path);
                setHighBits(1);
            }
        } else if (path == null && maskPath == null) {
            ErrorReporter.logWarning("Mix media path invalid.");
            throw null;
        }
    }

    public BlendVisualM(int type, MGroup group) {
        // Rejects a missing group and one that already sits inside another group; both end in a
        // NullPointerException.
        if (group == null) {
            ErrorReporter.logError("Blend mix group " + " is null");
            throw null;
        } else if (group.getGroup() != null) {
            ErrorReporter.logWarning("Blend mix group can`t be child group.");
            throw null;
        } else {
            setDuration(0);
            setWidth(0);
            setHeight(0);
            setLowBits(type);
            setHighBits(0);
            setName((String) null);
            image = new ImageObject();
            image.setName("Main_Picture");
            this.group = group;
            this.group.setOffset(0, 0);
            for (int i = 0; i < this.group.getChildCount(); i++) {
                VisualM child = this.group.getChild(i);
                if (child instanceof SEO) {
                    ((SEO) child).setOpaque(false);
                }
            }

            native_setArrayData(2, 1, image == null ? 0 : image.m_lNativeHandle);
            M groupM = group;
            native_setArrayData(2, 2, groupM != null ? groupM.m_lNativeHandle : 0);
        }
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    @Deprecated
    public VisualM setBlendParameters(BlendParameters parameters) {
        return this;
    }

    @Override
    public void setDuration(int duration) {
        super.setDuration(duration);
    }

    public BlendVisualM(int type, int mixType) {
        setSource(type, (byte[]) null);
        setLowBits(mixType);
        setHighBits(0);
    }

    @Override
    public M copy() {
        return new BlendVisualM(this);
    }

    public int getMixType() {
        // Casting to int keeps just the low 32 bits, dropping the value setHighBits stores above
        // them.
        return (int) getLong(6);
    }

    @Override
    public boolean setOffset(int start, int end) {
        // Rejects only a range where both ends are positive and end comes before start: (500, 200)
        // fails, while (200, 500) and (0, 200) go through.
        if (end <= 0 || start <= 0 || (end - start) >= 0) {
            return super.setOffset(start, end);
        }
        ErrorReporter.logWarning("Timeline range invalid!");
        return false;
    }

    @Override
    public boolean setCrop(int x, int y) {
        if (getMixType() == 65536) {
            ErrorReporter.logWarning("Not supported!");
            return false;
        }
        return super.setCrop(x, y);
    }

    private void setLowBits(int type) {
        // The mask -4294967296L keeps the upper 32 bits, so the high value survives a new mix
        // type.
        long high32 = getLong(6) & -4294967296L;
        setLong(6, high32 | ((long) type));
    }

    public void setColorKey(int color) {
        if (getMixType() == 8) {
            setEffect(0, new EffectParams(color).put("colorKey", color));
        }
    }

    public void setHighBits(int highBits) {
        // Ignored for any mix type other than 4; the mask 4294967295L keeps the mix type in the
        // low half.
        if (getMixType() == 4) {
            long low32 = getLong(6) & 4294967295L;
            setLong(6, low32 | (((long) highBits) << 32));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // After the base fields, image and group are each written as a presence byte (1 or 0)
        // followed by the object when present; readFromParcel must read in the same order.
        super.writeToParcel(dest, flags);
        if (image != null) {
            dest.writeByte((byte) 1);
            dest.writeParcelable(image, flags);
        } else {
            dest.writeByte((byte) 0);
        }
        if (group != null) {
            dest.writeByte((byte) 1);
            dest.writeParcelable(group, flags);
            return;
        }
        dest.writeByte((byte) 0);
    }

    public boolean setMixProperty(int atTime, EffectParams property) {
        if (image == null) {
            return false;
        }
        // Returns false without an image, as for blends built from a non-null path.
        image.setDirtyFlag(false);
        image.setProperty(atTime, property);
        return true;
    }

    @Override
    public void readFromParcel(Parcel src) {
        super.readFromParcel(src);
        if (src.readByte() == (byte) 1) {
            image = (ImageObject) src.readParcelable(ImageObject.class.getClassLoader());
        }
        if (src.readByte() == (byte) 1) {
            group = (MGroup) src.readParcelable(MGroup.class.getClassLoader());
        }
    }

    @Override
    public void release() {
        // Java references are dropped and both native handle entries zeroed before the base class
        // releases.
        image = null;
        group = null;
        native_setArrayData(2, 1, 0);
        native_setArrayData(2, 2, 0);
        super.release();
    }

    public void setFlag(boolean is) {
        if (is) {
            addFlags(16L);
        } else {
            removeFlags(16L);
        }
    }
}
