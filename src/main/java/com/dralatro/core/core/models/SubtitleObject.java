/*
 * Keeps an older caption type working as a thin subclass of CaptionLiteObject: parceling is
 * delegated to the parent, and the setters shown only narrow their return type.
 */
package com.dralatro.core.core.models;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.dralatro.core.core.models.caption.CaptionLiteObject;

@Deprecated
public class SubtitleObject extends CaptionLiteObject {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public SubtitleObject createFromParcel(Parcel source) {
            return new SubtitleObject(source);
        }

        @Override
        public SubtitleObject[] newArray(int size) {
            return new SubtitleObject[size];
        }
    };

    /**
     * Each override calls the parent and returns this as SubtitleObject, so chained calls keep the
     * subclass type.
     */
    @Override
    public SubtitleObject setAppliedByMask(boolean value) {
        super.setAppliedByMask(value);
        return this;
    }

    @Override
    public SubtitleObject setShowRectLegacy(RectF showRectLegacy) {
        super.setShowRectLegacy(showRectLegacy);
        return this;
    }

    @Override
    public SubtitleObject setStartEndTimeline(float start, float end) {
        super.setStartEndTimeline(start, end);
        return this;
    }

    public SubtitleObject(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
