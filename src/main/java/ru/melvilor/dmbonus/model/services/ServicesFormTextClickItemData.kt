/*
 * Holds a form item made of text, a clickable text, a url, a font and a font size, and lets
 * Android pass it through a Parcel. The Parcel constructor reads fields in the same order that
 * writeToParcel writes them, so a change to one must be mirrored in the other. CREATOR rebuilds
 * instances through that constructor.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormIndent

data class ServicesFormTextClickItemData(
    override val id: String,
    override val paddings: ServicesFormIndent? = null,
    val text: String,
    val textClick: String,
    val url: String,
    val font: Int,
    val fontSize: Float
) : ServicesFormItemData(), Parcelable {

    /**
     * Each !! throws a NullPointerException if the parcel holds a null string where a String field
     * is expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ServicesFormIndent.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // An int flag precedes paddings: 0 means null and nothing follows, while 1 means the
        // indent's own data is written next.
        paddings?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(text)
        parcel.writeString(textClick)
        parcel.writeString(url)
        parcel.writeInt(font)
        parcel.writeFloat(fontSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServicesFormTextClickItemData> {
        override fun createFromParcel(parcel: Parcel): ServicesFormTextClickItemData {
            return ServicesFormTextClickItemData(parcel)
        }

        override fun newArray(size: Int): Array<ServicesFormTextClickItemData?> {
            return arrayOfNulls(size)
        }
    }
}
