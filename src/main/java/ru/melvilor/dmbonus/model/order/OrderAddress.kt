/*
 * Holds an eleven-part postal address, every part an optional string, and moves it through an
 * Android Parcel. writeToParcel writes the fields in declaration order and createFromParcel passes
 * eleven positional reads to the constructor, so any added, removed or reordered field must change
 * both places together or values land in the wrong slot.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

data class OrderAddress(
    val apartment: String?,
    val city: String?,
    val code: String?,
    val country: String?,
    val entrance: String?,
    val floor: String?,
    val house: String?,
    val housing: String?,
    val isocode: String?,
    val region: String?,
    val street: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(apartment)
        dest.writeString(city)
        dest.writeString(code)
        dest.writeString(country)
        dest.writeString(entrance)
        dest.writeString(floor)
        dest.writeString(house)
        dest.writeString(housing)
        dest.writeString(isocode)
        dest.writeString(region)
        dest.writeString(street)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderAddress> {
        override fun createFromParcel(parcel: Parcel): OrderAddress {
            // Argument positions match the write order, apartment first and street last; a null
            // string written for any part reads back as null.
            return OrderAddress(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderAddress?> {
            return arrayOfNulls(size)
        }
    }


}
