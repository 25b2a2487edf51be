/*
 * Pairs an adding type with a product id and writes both to a Parcel as plain strings, in the same
 * order they are read back.
 */
package ru.melvilor.dmbonus.model.favorites

import android.os.Parcel
import android.os.Parcelable

data class FavoriteRequest(
    val addingType: String,
    val productId: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addingType)
        parcel.writeString(productId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FavoriteRequest> {
            // The !! asserts throw NullPointerException if the parcel yields null at either string
            // position.
            override fun createFromParcel(parcel: Parcel): FavoriteRequest = FavoriteRequest(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<FavoriteRequest?> = arrayOfNulls(size)
        }
    }
}
