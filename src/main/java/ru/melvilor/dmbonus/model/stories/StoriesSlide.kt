/*
 * Parcelable model of one story slide, holding an image URL, an optional action button and a
 * background colour as an Int. writeToParcel and the Parcel constructor must keep the same field
 * order, because a Parcel is read back by position.
 */
package ru.melvilor.dmbonus.model.stories

import android.os.Parcel
import android.os.Parcelable

data class StoriesSlide (
    val imageUrl: String,
    val actionButton: StoriesSlideActionButton? = null,
    val backgroundColor: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else StoriesSlideActionButton.CREATOR.createFromParcel(parcel) },
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeString(imageUrl)
            if (actionButton == null) {
                writeInt(0)
            } else {
                writeInt(1)
                actionButton.writeToParcel(parcel, flags)
            }
            writeInt(backgroundColor)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StoriesSlide> {
        override fun createFromParcel(parcel: Parcel) = StoriesSlide(parcel)
        override fun newArray(size: Int): Array<StoriesSlide?> = arrayOfNulls(size)
    }
}
