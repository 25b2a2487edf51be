/*
 * Carries one health condition between screens as a Parcelable, writing three strings and an index
 * in a fixed order.
 */
package ru.melvilor.dmbonus.petprofile.api.nav.model

import android.os.Parcel
import android.os.Parcelable

class PetConditionArgs(
    val id: String,
    val name: String,
    val code: String,
    val index: Int
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(code)
        dest.writeInt(index)
    }

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR = object: Parcelable.Creator<PetConditionArgs> {
            // The fields are read back in the same order they were written, and each readString is
            // asserted with !!, so a null string in the parcel throws on restore.
            override fun createFromParcel(parcel: Parcel) = PetConditionArgs(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                code = parcel.readString()!!,
                index = parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<PetConditionArgs>(size)
        }
    }
}
