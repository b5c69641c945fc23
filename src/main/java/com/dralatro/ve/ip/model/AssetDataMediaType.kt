/*
 * Lists the kinds of media a slot accepts, each with a numeric code, and parcels itself by
 * constant name rather than by that code.
 */
package com.dralatro.ve.ip.model

import android.os.Parcel
import android.os.Parcelable

enum class AssetDataMediaType(val code: Int) : Parcelable {
    IMAGE(1),
    VIDEO(2),
    BOTH(3),
    TEXT(4);

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AssetDataMediaType> =
            object : Parcelable.Creator<AssetDataMediaType> {
                // Throws if the string is null or names no constant.
                override fun createFromParcel(parcel: Parcel): AssetDataMediaType =
                    valueOf(parcel.readString()!!)
                override fun newArray(size: Int): Array<AssetDataMediaType?> = arrayOfNulls(size)
            }
    }
}
