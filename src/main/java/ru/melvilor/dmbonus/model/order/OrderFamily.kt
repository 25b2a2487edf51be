/*
 * Wraps a single family-card flag from the JSON key is_family_card, defaulting to false when built
 * without it, and parcels it as one int.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OrderFamily(
    @SerializedName("is_family_card")
    val isFamilyCard: Boolean = false,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        isFamilyCard = parcel.readInt() != 0,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isFamilyCard) {
            1
        } else {
            0
        })
    }

    companion object CREATOR : Parcelable.Creator<OrderFamily> {
        override fun createFromParcel(parcel: Parcel): OrderFamily = OrderFamily(parcel)

        override fun newArray(size: Int): Array<OrderFamily?> = arrayOfNulls(size)
    }
}
