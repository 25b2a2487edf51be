/*
 * Carries an icon URL and a price string for display, parcelled as two strings in field order.
 */
package ru.tinkoff.dolyame.sdk.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PayInfoUiModel(
    val iconUrl: String,
    val price: String
) : Parcelable {

    /**
     * Reads iconUrl, then price, matching writeToParcel; a null in either slot throws through !!.
     */
    constructor(parcel: Parcel) : this(
        iconUrl = parcel.readString()!!,
        price = parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(price)
    }

    companion object CREATOR : Parcelable.Creator<PayInfoUiModel> {

        override fun createFromParcel(parcel: Parcel): PayInfoUiModel {
            return PayInfoUiModel(parcel)
        }

        override fun newArray(size: Int): Array<PayInfoUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
