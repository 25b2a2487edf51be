/*
 * Parcelable action button for a story slide, holding label text, a link and two Int colours.
 * StoriesSlide writes it inline after a 1 marker, so the constructor must read its four fields in
 * exactly the order writeToParcel writes them, or StoriesSlide's own backgroundColor would be
 * misread.
 */
package ru.melvilor.dmbonus.model.stories

import android.os.Parcel
import android.os.Parcelable

data class StoriesSlideActionButton(
    val text: String,
    val link: String,
    val backgroundColor: Int,
    val textColor: Int,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeString(text)
            writeString(link)
            writeInt(backgroundColor)
            writeInt(textColor)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StoriesSlideActionButton> {
        override fun createFromParcel(parcel: Parcel) = StoriesSlideActionButton(parcel)
        override fun newArray(size: Int): Array<StoriesSlideActionButton?> = arrayOfNulls(size)
    }
}
