/*
 * Describes one media slot as a Parcelable. It has fixed constructor values (id, media type, size,
 * crop flag) and mutable state filled in later: the chosen media, duration, flags, segment,
 * reference, filter and effects. The private Parcel constructor and writeToParcel mirror each
 * other field for field. Equality and hashing use only the fixed values.
 */
package com.dralatro.ve.ip.model

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.core.models.MediaObject
import java.util.ArrayList

class AssetDataItem(@JvmField val itemId: Int, @JvmField val mediaType: AssetDataMediaType = AssetDataMediaType.IMAGE,
                    @JvmField val width: Int = 540, @JvmField val height: Int = 960,
                    @JvmField val forceCrop: Boolean) : Parcelable {

    @JvmField var media: MediaObject? = null
    @JvmField var durationSec: Float = 10.0f
    @JvmField var enabled: Boolean = true
    @JvmField var segment: AssetItemSegment? = null
    @JvmField var ref: AssetItemRef? = null
    @JvmField var muted = false
    @JvmField var filter: AssetItemFilter? = null
    @JvmField var effects = ArrayList<AssetItemEffect>()

    // Unknown media type codes are read back as IMAGE.
    private constructor(parcel: Parcel) : this(parcel.readInt(),
        when (parcel.readInt()) {
            1 -> AssetDataMediaType.IMAGE
            2 -> AssetDataMediaType.VIDEO
            3 -> AssetDataMediaType.BOTH
            4 -> AssetDataMediaType.TEXT
            else -> AssetDataMediaType.IMAGE
        }, parcel.readInt(), parcel.readInt(), parcel.readInt() == 1) {
        // Everything from here must be read in exactly the order writeToParcel writes it; a
        // reordered read would hand values to the wrong fields or fail on a type mismatch.
        media = parcel.readParcelable(MediaObject::class.java.classLoader)
        durationSec = parcel.readFloat()
        enabled = parcel.readInt() == 1
        segment = parcel.readParcelable(AssetItemSegment::class.java.classLoader)
        ref = parcel.readParcelable(AssetItemRef::class.java.classLoader)
        muted = parcel.readInt() == 1
        filter = parcel.readParcelable(AssetItemFilter::class.java.classLoader)
        // Reader and writer pick the list API by the same SDK check, so a parcel written and read
        // on one device uses matching formats.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            effects = parcel.readParcelableList(
                effects, AssetItemEffect::class.java.classLoader
            ) as ArrayList<AssetItemEffect>
        } else {
            @Suppress("DEPRECATION") parcel.readList(effects, AssetItemEffect::class.java.classLoader)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemId)
        // Sent as the numeric code, which the Parcel constructor maps back; e.g. VIDEO goes out as
        // 2 and returns as VIDEO.
        parcel.writeInt(mediaType.code)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(if (forceCrop) 1 else 0)
        parcel.writeParcelable(media, flags)
        parcel.writeFloat(durationSec)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeParcelable(segment, flags)
        parcel.writeParcelable(ref, flags)
        parcel.writeInt(if (muted) 1 else 0)
        parcel.writeParcelable(filter, flags)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            parcel.writeParcelableList(effects, flags)
        } else {
            @Suppress("DEPRECATION") parcel.writeList(effects as ArrayList<Any>?)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mixes only the five constructor values, which keeps it consistent with equals; the mutable
     * fields do not affect it.
     */
    override fun hashCode(): Int {
        var result = itemId
        result = 31 * result + mediaType.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + forceCrop.hashCode()
        return result
    }

    /**
     * Two items with the same id, type, size and crop flag are equal even if, say, one has
     * durationSec 10 and the other 5, or they hold different media.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetDataItem) return false

        if (itemId != other.itemId) return false
        if (mediaType != other.mediaType) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return forceCrop == other.forceCrop
    }

    override fun toString(): String {
        return "AssetDataItem(id=$itemId, mediaType=$mediaType, width=$width, height=$height, forceCrop=$forceCrop)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetDataItem> = object : Parcelable.Creator<AssetDataItem> {
            override fun createFromParcel(parcel: Parcel) = AssetDataItem(parcel)

            override fun newArray(size: Int): Array<AssetDataItem?> = arrayOfNulls<AssetDataItem?>(size)
        }
    }
}
