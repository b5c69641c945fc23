/*
 * Names the place a flow started from, each constant with a display label. It is parcelled by name
 * only: writeToParcel stores the name, and createFromParcel looks the constant up again.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model

import android.os.Parcel
import android.os.Parcelable

enum class FromSource(val label: String) : Parcelable {
  HOME("Home"),
  CATEGORY("Category"),
  SEARCH("Search"),
  NOTIFICATION("Notification"),
  DEEPLINK("Deeplink"),
  HOME_STORY("HomeStory");

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
  }


  class FromSourceCreator : Parcelable.Creator<FromSource> {
    override fun createFromParcel(source: Parcel): FromSource {
      // The label is never written, so only the constant name matters here. A null string fails at
      // the !!, and an unknown name makes valueOf throw.
      return java.lang.Enum.valueOf(FromSource::class.java, source.readString()!!)
    }

    override fun newArray(size: Int): Array<FromSource?> {
      return arrayOfNulls(size)
    }
  }

  companion object CREATOR : Parcelable.Creator<FromSource> by FromSourceCreator()
}
