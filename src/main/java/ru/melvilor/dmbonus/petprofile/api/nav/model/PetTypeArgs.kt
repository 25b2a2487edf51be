/*
 * Holds a pet type's id, name and code as a Parcelable. PetEditorArgs.New also writes and reads it
 * inline, so that class relies on the same field order.
 */
package ru.melvilor.dmbonus.petprofile.api.nav.model

import android.os.Parcel
import android.os.Parcelable

class PetTypeArgs(
    val id: String,
    val name: String,
    val code: String
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(code)
    }

    companion object {

        @JvmField
        @Suppress("unused")
        val CREATOR = object: Parcelable.Creator<PetTypeArgs> {
            // All three strings are read back with !!, so none of them may be null when restored.
            override fun createFromParcel(parcel: Parcel) = PetTypeArgs(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                code = parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<PetTypeArgs>(size)
        }
    }
}
