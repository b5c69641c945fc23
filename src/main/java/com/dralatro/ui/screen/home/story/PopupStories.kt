/*
 * Wraps a Gson-parsed list of popup stories and parcels it as a count followed by each story in
 * turn. Reading depends on PopupStory.CREATOR consuming exactly what each PopupStory wrote, so
 * later entries stay aligned.
 */
package com.dralatro.ui.screen.home.story

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class PopupStories(
    @SerializedName("stories") val stories: List<PopupStory>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many stories to read; an empty list writes
        // only 0.
        dest.writeInt(stories.size)
        stories.forEach { it.writeToParcel(dest, flags) }
    }

    class PopupStoriesCreator : Parcelable.Creator<PopupStories> {
        override fun createFromParcel(parcel: Parcel): PopupStories {
            val size = parcel.readInt()
            return PopupStories(
                ArrayList<PopupStory>(size).apply {
                    for (i in 0 until size) {
                        // Stories come back in the order they were written.
                        add(PopupStory.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PopupStories?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupStories> = PopupStoriesCreator()
    }
}
