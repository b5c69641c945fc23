/*
 * Holds segmentation settings (an enable flag plus type and lib strings) and parcels them as one
 * int followed by two strings, read back in that order.
 */
package com.dralatro.ve.ip.model

import android.os.Parcel
import android.os.Parcelable

data class AssetItemSegment(
    @JvmField var enable: Boolean = false,
    @JvmField var type: String = "body",
    @JvmField var lib: String = "mlkit",
): Parcelable {
    companion object CREATOR : Parcelable.Creator<AssetItemSegment> {
        override fun createFromParcel(parcel: Parcel): AssetItemSegment {
            return with(parcel) {
                AssetItemSegment(
                    enable = readInt() == 1,
                    type = readString()?: "body",
                    lib = readString()?: "mlkit",
                )
            }
        }

        override fun newArray(size: Int): Array<AssetItemSegment?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (enable) 1 else 0)
            writeString(type)
            writeString(lib)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
