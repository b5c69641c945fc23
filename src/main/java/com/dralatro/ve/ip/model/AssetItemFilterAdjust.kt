package com.dralatro.ve.ip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to NaN, and a NaN written by writeFloat is read back as NaN.
 */
data class AssetItemFilterAdjust(
    val brightness: Float = Float.NaN,
    val contrast: Float = Float.NaN,
    val saturation: Float = Float.NaN,
    val sharpen: Float = Float.NaN,
    val temperature: Float = Float.NaN,
    val vignette: Float = Float.NaN
) : Parcelable {

    /**
     * The six floats are read in the order writeToParcel writes them; changing one order without
     * the other mixes up the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(brightness)
        parcel.writeFloat(contrast)
        parcel.writeFloat(saturation)
        parcel.writeFloat(sharpen)
        parcel.writeFloat(temperature)
        parcel.writeFloat(vignette)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssetItemFilterAdjust> {
        override fun createFromParcel(parcel: Parcel): AssetItemFilterAdjust {
            return AssetItemFilterAdjust(parcel)
        }

        override fun newArray(size: Int): Array<AssetItemFilterAdjust?> {
            return arrayOfNulls(size)
        }
    }
}
