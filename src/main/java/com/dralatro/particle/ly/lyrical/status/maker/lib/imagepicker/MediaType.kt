/*
 * Lets a MediaType choice travel in a Parcel by writing only the constant's name and reading it
 * back with valueOf. The CREATOR companion delegates to MediaTypeCreator.
 */
package com.dralatro.particle.ly.lyrical.status.maker.lib.imagepicker

import android.os.Parcel
import android.os.Parcelable

/**
 * Enum to choose supported media type
 */

enum class MediaType : Parcelable {
  ALL, IMAGE, VIDEO;

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
  }

  class MediaTypeCreator : Parcelable.Creator<MediaType> {
    override fun createFromParcel(source: Parcel): MediaType {
      // A null string fails at the !!, and any name other than ALL, IMAGE or VIDEO makes valueOf
      // throw.
      return MediaType.valueOf(source.readString()!!)
    }

    override fun newArray(size: Int): Array<MediaType?> {
     return arrayOfNulls(size)
    }
  }
  companion object CREATOR : Parcelable.Creator<MediaType> by MediaTypeCreator()
}
