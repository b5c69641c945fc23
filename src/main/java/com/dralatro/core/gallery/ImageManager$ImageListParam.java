/*
 * Carries five gallery list settings between Android components as a Parcelable: a location, an
 * include type, a sort order, a bucket name and an allow-empty flag. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. CREATOR reaches that constructor through
 * the two-argument one, which ignores its marker. toString renders all five settings on one line.
 */
package com.dralatro.core.gallery;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;


@SuppressLint("DefaultLocale")
public class ImageManager$ImageListParam implements Parcelable {
    public ImageLocation location;
    public int includeType;
    public int sortOrder;
    public String bucketName;
    public boolean allowEmpty;
    @SuppressLint({"DefaultLocale"})
    public String toString() {
        return String.format("ImageListParam{loc=%s,inc=%d,sort=%d,bucket=%s,empty=%b}",
                new Object[]{this.location, Integer.valueOf(this.includeType), Integer.valueOf(this.sortOrder), this.bucketName, Boolean.valueOf(this.allowEmpty)});
    }
    public int describeContents() {
        return 0;
    }
    public void writeToParcel(Parcel out, int flags) {
        // The location is written as its enum ordinal, so it must be non-null, and writer and
        // reader must agree on the order of ImageLocation's constants.
        out.writeInt(this.location.ordinal());
        out.writeInt(this.includeType);
        out.writeInt(this.sortOrder);
        out.writeString(this.bucketName);
        out.writeInt(this.allowEmpty?1:0);
    }
    public ImageManager$ImageListParam() {

    }
    public static final Parcelable.Creator<ImageManager$ImageListParam> CREATOR = new Parcelable.Creator<ImageManager$ImageListParam>() {
        public ImageManager$ImageListParam createFromParcel(Parcel p1) {
            return new ImageManager$ImageListParam(p1, null);
        }

        public ImageManager$ImageListParam[] newArray(int p1) {
            return new ImageManager$ImageListParam[p1];
        }
    };
    public ImageManager$ImageListParam(Parcel in, DefaultConstructorMarker marker) {
        this(in);
    }
    public ImageManager$ImageListParam(Parcel in) {
        this();
        // Maps the ordinal back through values(); an index outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        this.location = ImageLocation.values()[in.readInt()];
        this.includeType = in.readInt();
        this.sortOrder = in.readInt();
        this.bucketName = in.readString();
        this.allowEmpty = in.readInt() != 0;
    }
}
