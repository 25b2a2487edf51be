/*
 * Holds an optional store name and parcels it by hand: writeToParcel writes the one nullable
 * string and the CREATOR companion reads it back, so both must stay in step.
 */
package ru.melvilor.dmbonus.model.store

import android.os.Parcel
import android.os.Parcelable

data class StoreMetaData(
    val name: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreMetaData> {
        override fun createFromParcel(parcel: Parcel): StoreMetaData {
            return StoreMetaData(parcel.readString())
        }

        override fun newArray(size: Int): Array<StoreMetaData?> {
            return arrayOfNulls(size)
        }
    }
}
