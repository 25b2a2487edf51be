/*
 * Holds a label's names, value, optional standard flag and optional Color, and parcels them field
 * by field. Strings go through writeString and the nullable Boolean through writeValue. The Color
 * sits behind a 0/1 marker and is delegated to its own writeToParcel and CREATOR.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable

data class Label(
    val name: String?,
    val title: String?,
    val shortTitle: String? = null,
    val value: String?,
    val standard: Boolean? = null,
    var color: Color?,
    val plainTitle: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(shortTitle)
        parcel.writeString(value)
        // writeValue stores a type tag with the value, so readValue can return null, true or
        // false; a plain boolean write could not carry null.
        parcel.writeValue(standard)
        // A leading 0 marks a missing color, 1 a present one
        val color = this.color
        if (color == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            color.writeToParcel(parcel, flags)
        }
        parcel.writeString(plainTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Label> = object : Parcelable.Creator<Label> {
            override fun createFromParcel(parcel: Parcel) = Label(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                if (parcel.readInt() == 0) null else Color.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Label?>(size)
        }
    }
}
