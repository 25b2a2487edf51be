/*
 * Describes a vendor whose fields are all nullable, derives a history query key and a display
 * title from them, and is passed between components as a Parcelable. The write and read sides
 * share one field order: the user id list uses the string-list form, and the nullable Boolean uses
 * a presence flag followed by its value.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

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
    val address: String?,
    val storeName: String?,
    val isBlocked: Boolean?
): Parcelable {

    /**
     * Example: id "42" gives "vendor:42"; a null or empty id gives null rather than "vendor:".
     */
    val queryForHistory: String?
        get() = if (!id.isNullOrEmpty()) {
            "vendor:${id}"
        } else null

    // An empty store name falls back to the vendor name; a missing one yields "".
    val title: String
        get() = storeName?.ifEmpty { name }.orEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(code)
            writeString(name)
            writeString(description)
            writeStringList(usersIds)
            writeString(inn)
            writeString(ogrn)
            writeString(phone)
            writeString(address)
            writeString(storeName)
            // Null writes a single 0; otherwise 1 is followed by 1 for true or 0 for false, so
            // false becomes 1,0 and reads back false.
            if (isBlocked == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isBlocked) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Vendor> = object : Parcelable.Creator<Vendor> {
            // Reads in writeToParcel's order; createStringArrayList pairs with writeStringList, so
            // a list written as null comes back null.
            override fun createFromParcel(parcel: Parcel): Vendor = Vendor(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Vendor?> = arrayOfNulls(size)
        }
    }
}
