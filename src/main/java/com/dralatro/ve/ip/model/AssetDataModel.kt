/*
 * Holds a list of media slots with a version and a media total, and carries them through a Parcel.
 * The two integers are written first, then the list, using the same SDK-dependent list API that
 * AssetDataItem uses for effects. totalMedia is stored as given and is not derived from the list.
 */
package com.dralatro.ve.ip.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class AssetDataModel(
    @JvmField val version: Int = 1,
    @JvmField val totalMedia: Int = 1,
    @JvmField val items: ArrayList<AssetDataItem> = arrayListOf()
) : Parcelable {
    /**
     * Reads the two integers first and then fills a fresh list in place, matching the write order.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        ArrayList<AssetDataItem>().also { list ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                parcel.readParcelableList(
                    list, AssetDataItem::class.java.classLoader
                )
            } else {
                @Suppress("DEPRECATION") (parcel.readList(list, AssetDataItem::class.java.classLoader))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        parcel.writeInt(totalMedia)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.writeParcelableList(items, flags)
        } else {
            @Suppress("DEPRECATION") parcel.writeList(items as ArrayList<Any>?)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        var result = version
        result = 31 * result + totalMedia
        // Item hashes cover only each item's constructor values, so models whose items differ only
        // in media or duration hash alike.
        result = 31 * result + items.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetDataModel) return false

        if (version != other.version) return false
        if (totalMedia != other.totalMedia) return false
        if (items != other.items) return false

        return true
    }

    /**
     * BOTH items count toward every requested type; with items IMAGE, VIDEO, BOTH, asking for
     * IMAGE or VIDEO gives 2 and asking for BOTH gives 1.
     */
    fun countByMediaType(type: AssetDataMediaType): Int {
        return items.count { it.mediaType == type || it.mediaType == AssetDataMediaType.BOTH }
    }

    override fun toString(): String {
        return "AssetDataModel(ver=$version, totalMedia=$totalMedia, arrayList=$items)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetDataModel> = object : Parcelable.Creator<AssetDataModel> {
            override fun createFromParcel(parcel: Parcel) = AssetDataModel(parcel)

            override fun newArray(size: Int): Array<AssetDataModel?> = arrayOfNulls<AssetDataModel?>(size)
        }
    }
}
