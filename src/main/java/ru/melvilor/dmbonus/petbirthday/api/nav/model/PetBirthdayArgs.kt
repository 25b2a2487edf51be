/*
 * Navigation arguments passed as a Parcelable: writeToParcel writes the fields and CREATOR reads
 * them back. Parcel values are read in the order they were written, so both sides must keep the
 * same order: amount, isAllAmount, petIds, type.
 */
package ru.melvilor.dmbonus.petbirthday.api.nav.model

import android.os.Parcel
import android.os.Parcelable

class PetBirthdayArgs(
    val amount: String,
    val type: String,
    val petIds: List<String>,
    val isAllAmount: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PetBirthdayArgs> {
            override fun createFromParcel(parcel: Parcel): PetBirthdayArgs {
                // The !! calls throw if a string or list comes back null; the non-null constructor
                // types keep writeToParcel from writing null.
                return PetBirthdayArgs(
                    amount = parcel.readString()!!,
                    isAllAmount = parcel.readInt() != 0,
                    petIds = parcel.createStringArrayList()!!,
                    type = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PetBirthdayArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amount)
        // The Boolean is written as an int, 1 for true and 0 for false, and any nonzero value
        // reads back as true.
        dest.writeInt(if (isAllAmount) 1 else 0)
        dest.writeStringList(petIds)
        dest.writeString(type)
    }
}
