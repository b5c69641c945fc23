/*
 * Holds a name, a lib string and a list of model strings, and writes them into an Android Parcel
 * and back; the private constructor must read them in the order writeToParcel writes them.
 */
package com.dralatro.ve.ip.model

import android.os.Parcel
import android.os.Parcelable

data class AssetItemEffect(var name:String = "", var lib: String = "", var model:ArrayList<String> = ArrayList()):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(lib)
        parcel.writeStringList(model)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssetItemEffect> {
        override fun createFromParcel(parcel: Parcel): AssetItemEffect {
            return AssetItemEffect(parcel)
        }

        override fun newArray(size: Int): Array<AssetItemEffect?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this() {
        name = parcel.readString() ?: ""
        lib = parcel.readString() ?: ""
        // readStringList fills the list that this() created empty, so model ends up holding the
        // parcelled strings in order.
        parcel.readStringList(model)
    }
}
