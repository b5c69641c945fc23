/*
 * Holds one popup story as mapped from JSON by Gson field names, and lets it pass through an
 * Android Parcel. writeToParcel writes the fields one after another and embeds the action through
 * its own writeToParcel. CREATOR.createFromParcel reads them back in that same order, so the two
 * methods must always change together.
 */
package com.dralatro.ui.screen.home.story

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PopupStory(
    @SerializedName("duration") val duration: Int,
    @SerializedName("displayRule") val displayRule: String,
    @SerializedName("mediaUrl") val mediaUrl: String,
    @SerializedName("bgColor") val bgColor: String = "#000000",
    @SerializedName("scaleType") val scaleType: String = "centerCrop",
    @SerializedName("description") private val description: String,
    @SerializedName("action") val action: PopupAction,
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("title") private val title: String,
    @SerializedName("startTime") val startTime: Long = 0L,
    @SerializedName("endTime") val endTime: Long = 0L
) : Parcelable {
    /**
     * True when the media URL ends in .mp4 in any letter case, so "clip.MP4" matches, but
     * "clip.mp4?t=1" does not because the query follows the extension.
     */
    val isMp4: Boolean
        get() = mediaUrl.endsWith(".mp4", ignoreCase = true)
    
    companion object CREATOR : Parcelable.Creator<PopupStory> {
        override fun createFromParcel(parcel: Parcel): PopupStory {
            // Arguments follow constructor order, which matches the write order; readString()!!
            // throws if a null string is read.
            return PopupStory(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                PopupAction.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong()
            )
        }
        
        override fun newArray(size: Int): Array<PopupStory?> {
            return arrayOfNulls(size)
        }
    }
    
    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(duration)
        parcel.writeString(displayRule)
        parcel.writeString(mediaUrl)
        parcel.writeString(bgColor)
        parcel.writeString(scaleType)
        parcel.writeString(description)
        // The action is written inline with no type header, so reading must call
        // PopupAction.CREATOR directly at this same position.
        action.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
    }
}
