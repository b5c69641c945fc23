/*
 * Holds one popup action parsed by Gson from the keys data, label and type, and moves it between
 * Android components as a Parcelable. The write and read sides must agree on field order.
 */
package com.dralatro.ui.screen.home.story

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PopupAction(
    @SerializedName("data") val `data`: String,
    @SerializedName("label") val label: String,
    @SerializedName("type") val type: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order data, label, type must match the three reads in createFromParcel.
        dest.writeString(data)
        dest.writeString(label)
        dest.writeString(type)
    }

    class PopupActionCreator : Parcelable.Creator<PopupAction> {
        override fun createFromParcel(parcel: Parcel): PopupAction {
            // Each !! throws NullPointerException if the parcel holds a null string.
            return PopupAction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PopupAction?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android's Parcelable machinery looks up by
         * that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PopupAction> = PopupActionCreator()
    }
}
