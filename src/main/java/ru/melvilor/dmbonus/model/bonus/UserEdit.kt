/*
 * Holds a user record with an id, a name, an email, an optional password and two flags, and Gson
 * fills id and name from the keys id and name. In a Parcel the two booleans are stored as ints.
 */
package ru.melvilor.dmbonus.model.bonus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserEdit(
    @[SerializedName("id")]
    val userEditId: Int,
    @[SerializedName("name")]
    val userEditName: String?,
    val email: String?,
    val password: String? = null,
    val enabled: Boolean,
    val superAdmin: Boolean
): Parcelable {
    companion object CREATOR : Parcelable.Creator<UserEdit> {
        override fun createFromParcel(parcel: Parcel): UserEdit {
            return UserEdit(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserEdit?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userEditId)
        parcel.writeString(userEditName)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(if (superAdmin) 1 else 0)
    }
}
