/*
 * Holds one payment card entry and flattens it into an Android Parcel as five strings, nullable
 * ones included; CREATOR hands out a CardCreator instance for rebuilding.
 */
package ru.tinkoff.dolyame.sdk.internal.model

import android.os.Parcel
import android.os.Parcelable

internal data class Card2(
    val id: String,
    val logoFile: String,
    val rebillId: String?,
    val pan: String?,
    val paymentSystem: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Parcel keeps no field names, so whatever reads this parcel back must take the strings in
     * exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(logoFile)
        out.writeString(rebillId)
        out.writeString(pan)
        out.writeString(paymentSystem)
    }

    override fun toString(): String =
        "Card(id=$id, logoFile=$logoFile, rebillId=$rebillId, pan=$pan, paymentSystem=$paymentSystem)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card2> = CardCreator()
    }
}
