/*
 * Holds an image width and height for a journal article and writes them to an Android Parcel as
 * two ints, width first.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcel
import android.os.Parcelable

data class ServicesJournalArticleImageRatio(
    val width: Int,
    val height: Int
) : Parcelable {
    /**
     * Reads width and then height, matching writeToParcel; swapping them would silently transpose
     * the ratio, so that 16 by 9 would become 9 by 16.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServicesJournalArticleImageRatio> {
        override fun createFromParcel(parcel: Parcel): ServicesJournalArticleImageRatio {
            return ServicesJournalArticleImageRatio(parcel)
        }

        override fun newArray(size: Int): Array<ServicesJournalArticleImageRatio?> {
            return arrayOfNulls(size)
        }
    }
}
