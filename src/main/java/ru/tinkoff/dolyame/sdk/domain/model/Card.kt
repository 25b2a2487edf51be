/*
 * Models a saved card as a PaymentChoice that can be sent between Android components in a Parcel.
 * The secondary constructor reads the five fields back in the same order that writeToParcel writes
 * them.
 */
package ru.tinkoff.dolyame.sdk.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Сохраненная карта
 */
internal data class Card(
    override val id: String,
    val logoFile: String,
    val rebillId: String?,
    val pan: String?,
    val paymentSystem: String?
) : PaymentChoice, Parcelable {

    /**
     * The first two reads use !!, so a parcel holding null for id or logoFile throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Keep this field order in step with the Parcel constructor, or fields will be read into the
     * wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(logoFile)
        parcel.writeString(rebillId)
        parcel.writeString(pan)
        parcel.writeString(paymentSystem)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Card> {
        override fun createFromParcel(parcel: Parcel): Card {
            return Card(parcel)
        }

        override fun newArray(size: Int): Array<Card?> {
            return arrayOfNulls(size)
        }
    }
}
