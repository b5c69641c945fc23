/*
 * Holds a label, a bounds rectangle and two scale factors, written to and read from a Parcel in
 * that order.
 */
package com.dralatro.maker.api.manager;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

public class EditObject implements Parcelable {

    public String label = null;
    public RectF bounds;
    public float scaleX;
    public float scaleY;
    public EditObject(Parcel in){
        this.label = in.readString();
        // bounds may be null, since writeParcelable accepts a null and readParcelable returns it.
        this.bounds = in.readParcelable(Rect.class.getClassLoader());
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
    }
    /**
     * The write order must stay label, bounds, scaleX, scaleY to match the Parcel constructor.
     */
    public void writeToParcel(Parcel out, int flags){
        out.writeString(label);
        out.writeParcelable(bounds, flags);
        out.writeFloat(scaleX);
        out.writeFloat(scaleY);
    }
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public EditObject createFromParcel(Parcel source) {
            return new EditObject(source);
        }

        @Override
        public EditObject[] newArray(int size) {
            return new EditObject[size];
        }
    };

}
