/*
 * Holds a plain text form item with a font and a font size, and writes it to or reads it from an
 * Android Parcel. Reads follow the write order exactly: id, paddings flag and indent, text, font,
 * fontSize.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormIndent

data class ServicesFormTextItemData(
    override val id: String,
    override val paddings: ServicesFormIndent? = null,
    val text: String,
    val font: Int,
    val fontSize: Float
) : ServicesFormItemData(), Parcelable {

    /**
     * A flag of 0 leaves paddings null and reads nothing more for it, so the next readString gets
     * the text.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ServicesFormIndent.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        paddings?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(text)
        parcel.writeInt(font)
        parcel.writeFloat(fontSize)
    }

    /**
     * Zero says the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServicesFormTextItemData> {
        override fun createFromParcel(parcel: Parcel): ServicesFormTextItemData {
            return ServicesFormTextItemData(parcel)
        }

        override fun newArray(size: Int): Array<ServicesFormTextItemData?> {
            return arrayOfNulls(size)
        }
    }
}
