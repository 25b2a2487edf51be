/*
 * Represents Google Pay as a PaymentChoice whose default id is the literal that isGooglePay tests
 * for. Only that id is parcelled.
 */
package ru.tinkoff.dolyame.sdk.domain.model

import android.os.Parcel
import android.os.Parcelable

/** GooglePay способ */
internal data class GooglePay(
    override val id: String = "googlePay"
) : PaymentChoice, Parcelable {

    /**
     * Throws through !! if the parcel holds a null string, because id must be non-null.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<GooglePay> {

        override fun createFromParcel(parcel: Parcel): GooglePay {
            return GooglePay(parcel)
        }

        override fun newArray(size: Int): Array<GooglePay?> {
            return arrayOfNulls(size)
        }
    }
}
