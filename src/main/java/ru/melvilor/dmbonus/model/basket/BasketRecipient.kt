/*
 * Holds the basket recipient's contact details and flags, and copies them through an Android
 * Parcel by hand. writeToParcel and Creator.createFromParcel walk the same eleven fields in the
 * same order, so adding or moving a field means changing both. Booleans travel as ints, with 1 for
 * true and 0 for false.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcel
import android.os.Parcelable

data class BasketRecipient(
        val name: String,
        val middleName: String? = "",
        val phoneNoCode: String?,
        val phoneWithCode: String?,
        val email: String,
        val mailing: Boolean,
        val isAuth: Boolean,
        val hasMiddleName: Boolean = true,
        val secondPhone: String = "",
        val electronicReceipt: Boolean? = null,
        // Set from the stored confirmation of this name, email and phone.
        val isConfirmed: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(middleName)
        parcel.writeString(phoneNoCode)
        parcel.writeString(phoneWithCode)
        parcel.writeString(email)
        parcel.writeInt(if(mailing) 1 else 0)
        parcel.writeInt(if(isAuth) 1 else 0)
        parcel.writeInt(if(hasMiddleName) 1 else 0)
        parcel.writeString(secondPhone)
        // Nullable flag: 0 marks null, otherwise 1 followed by the value
        if (electronicReceipt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(electronicReceipt) 1 else 0)
        }
        // This value comes after the one or two ints of electronicReceipt, so the reader must
        // consume that slot fully before reading it.
        parcel.writeInt(if(isConfirmed) 1 else 0)
    }

    class Creator : Parcelable.Creator<BasketRecipient> {
        override fun createFromParcel(parcel: Parcel): BasketRecipient {
            // name, email and secondPhone are non-null, so they are read with !!. For the nullable
            // electronicReceipt, a 1 followed by a 0 reads back as false, and a lone 0 reads back
            // as null.
            return BasketRecipient(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<BasketRecipient?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketRecipient> = Creator()
    }
}
