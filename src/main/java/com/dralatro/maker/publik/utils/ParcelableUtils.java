package com.dralatro.maker.publik.utils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

/** Turns a Parcelable into text (a Base64 parcel) and back, to keep it in preferences or drafts. */
public class ParcelableUtils {

    private ParcelableUtils() {
    }

    public static String toParcelStr(Parcelable obj) {
        if (obj == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            obj.writeToParcel(parcel, 0);
            return Base64.encodeToString(parcel.marshall(), Base64.DEFAULT);
        } finally {
            parcel.recycle();
        }
    }

    /** The object the text holds, or null when the text is empty or can't be read. */
    public static <T> T toParcelObj(String text, Parcelable.Creator<T> creator) {
        if (TextUtils.isEmpty(text) || creator == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } catch (RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
