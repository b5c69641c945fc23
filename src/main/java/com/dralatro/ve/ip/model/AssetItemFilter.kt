/*
 * Pairs an optional adjust filter with an optional beauty filter and sends both through a Parcel
 * as nested parcelables. The creator reads them back in the same order they were written.
 */
package com.dralatro.ve.ip.model

import android.os.Parcel
import android.os.Parcelable

data class AssetItemFilter(
    @JvmField val adjust: AssetItemFilterAdjust? = null,
    @JvmField val beauty: AssetItemFilterBeauty? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(adjust, flags)
        parcel.writeParcelable(beauty, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssetItemFilter> {
        override fun createFromParcel(parcel: Parcel): AssetItemFilter {
            // Each read passes the nested type's class loader so the object can be rebuilt, and a
            // field written as null comes back as null.
            return AssetItemFilter(
                parcel.readParcelable<AssetItemFilterAdjust>(AssetItemFilterAdjust::class.java.classLoader),
                parcel.readParcelable<AssetItemFilterBeauty>(AssetItemFilterBeauty::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AssetItemFilter?> {
            return arrayOfNulls(size)
        }
    }
}
