/*
 * Holds an order's customer details and lets them travel through an Android Parcel. Strings go
 * through writeString/readString, which carry null themselves. Name and OrderFamily use an int
 * presence flag followed by their own parcel payload, and the constructor must read in the same
 * order as writeToParcel.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

data class Customer(
    val authPhone: String?,
    val name: Name?,
    val email: String?,
    val note: String?,
    val phone: String?,
    val family: OrderFamily?
) : Parcelable {
    /**
     * The read sequence is authPhone, then the flag and optional Name, then email, note and phone,
     * then the flag and optional OrderFamily.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            Name.CREATOR.createFromParcel(parcel)
        } else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            OrderFamily.CREATOR.createFromParcel(parcel)
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authPhone)
        if (name == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            name.writeToParcel(parcel, flags)
        }
        parcel.writeString(email)
        parcel.writeString(note)
        parcel.writeString(phone)
        // Writing only 0 for a missing family keeps the stream aligned, because the constructor
        // skips parsing when the flag is zero.
        if (family == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            family.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Customer> {
        override fun createFromParcel(parcel: Parcel): Customer {
            return Customer(parcel)
        }

        override fun newArray(size: Int): Array<Customer?> {
            return arrayOfNulls(size)
        }
    }
}
