/*
 * Carries six float adjustment values and writes them to a Parcel as plain floats in declaration
 * order. The Parcel constructor reads them back by position, so changing the order on only one
 * side swaps the values without any error.
 */
package com.dralatro.ve.ip.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to NaN, and writeFloat stores NaN as it is, so a defaulted value is still
 * NaN after a round trip.
 */
data class AssetItemFilterAdjust(
    @JvmField val brightness: Float = Float.NaN,
    @JvmField val contrast: Float = Float.NaN,
    @JvmField val saturation: Float = Float.NaN,
    @JvmField val sharpen: Float = Float.NaN,
    @JvmField val temperature: Float = Float.NaN,
    @JvmField val vignette: Float = Float.NaN
) : Parcelable {

    /**
     * Arguments are evaluated left to right, so the six reads fill brightness through vignette in
     * declared order.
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
