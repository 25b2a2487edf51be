/*
 * Makes a record of nine nullable text fields plus a nullable list of user ids Parcelable.
 * writeToParcel writes the fields in declaration order and CREATOR reads them back in that same
 * order, so any added or reordered field must change both sides together.
 */
package ru.melvilor.dmbonus.model.goods

import android.os.Parcel
import android.os.Parcelable

data class Vendor(
    val id: String?,
    val code: String?,
    val name: String?,
    val description: String?,
    val usersIds: List<String>?,
    val inn: String?,
    val ogrn: String?,
    val phone: String?,
    val address: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Vendor> {

            // Reads each field in exactly the order writeToParcel wrote it, so a field written as
            // null comes back as null.
            override fun createFromParcel(parcel: Parcel): Vendor = Vendor(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Vendor?> = arrayOfNulls(size)

        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(description)
        // writeStringList accepts a null list, and createStringArrayList then gives null back
        // rather than an empty list.
        parcel.writeStringList(usersIds)
        parcel.writeString(inn)
        parcel.writeString(ogrn)
        parcel.writeString(phone)
        parcel.writeString(address)
    }

}
