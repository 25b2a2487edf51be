/*
 * Holds one box of a bonus game and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in declaration order, with the Boolean stored as 1 or 0. CREATOR
 * reads them back in that same order, so both sides must change together.
 */
package ru.melvilor.dmbonus.model.bonusbox

import android.os.Parcel
import android.os.Parcelable

data class BonusBox(
    val id: String,
    val email: String?,
    val status: String,
    val cost: Int,
    var prize: String?,
    val sended: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(email)
            writeString(status)
            writeInt(cost)
            writeString(prize)
            writeInt(if (sended) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BonusBox> {
            // id and status must be non-null in the parcel, because the !! on their reads throws
            // otherwise.
            override fun createFromParcel(parcel: Parcel) = BonusBox(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<BonusBox>(size)
        }
    }
}
