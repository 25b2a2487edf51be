/*
 * Carries one sound entry's two ids, name, image and content URLs and favorite flag across Android
 * Parcels. writeToParcel writes the fields in constructor order, and CREATOR reads them back in
 * that same order, so the two must change together.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcel
import android.os.Parcelable

data class ServicesSoundData(
    val productId: Long,
    val id: Long,
    val name: String,
    val imageUrl: String,
    val url: String,
    val isFavorite: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(productId)
        out.writeLong(id)
        out.writeString(name)
        out.writeString(imageUrl)
        out.writeString(url)
        // Booleans travel as ints; createFromParcel treats any nonzero value as true.
        out.writeInt(if (isFavorite) 1 else 0)
    }
    
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServicesSoundData> {
            override fun createFromParcel(parcel: Parcel): ServicesSoundData =
                ServicesSoundData(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            
            override fun newArray(size: Int): Array<ServicesSoundData?> =
                arrayOfNulls(size)
        }
    }
}
