/*
 * Carries a mutable integer id and type string through a Parcel, defaulting to -1 and "original",
 * written and read as an int then a string.
 */
package com.dralatro.ve.ip.model

import android.os.Parcel
import android.os.Parcelable

data class AssetItemRef(
    @JvmField var id: Int = -1,
    @JvmField var type: String = "original",
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AssetItemRef> {
        override fun createFromParcel(parcel: Parcel): AssetItemRef {
            return with(parcel) {
                AssetItemRef(
                    readInt(),
                    readString() ?: "original",
                )
            }
        }

        override fun newArray(size: Int): Array<AssetItemRef?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(type)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
