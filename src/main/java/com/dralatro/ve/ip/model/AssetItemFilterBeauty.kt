/*
 * Holds four integer beauty-filter settings, each defaulting to 0, and moves them through a
 * Parcel: writeToParcel writes them in declaration order and CREATOR.createFromParcel reads them
 * back in that same order.
 */
package com.dralatro.ve.ip.model

import android.os.Parcel
import android.os.Parcelable

data class AssetItemFilterBeauty (
    @JvmField val beauty: Int = 0,
    @JvmField val whitening: Int = 0,
    @JvmField val ruddy: Int = 0,
    @JvmField val detail: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AssetItemFilterBeauty> {
        override fun createFromParcel(parcel: Parcel): AssetItemFilterBeauty {
            return with(parcel) {
                // The reads are positional, so reordering or adding a write in writeToParcel
                // without matching it here shifts values into the wrong fields.
                AssetItemFilterBeauty(
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                )
            }
        }

        override fun newArray(size: Int): Array<AssetItemFilterBeauty?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(beauty)
            writeInt(whitening)
            writeInt(ruddy)
            writeInt(detail)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
