/*
 * Holds five color ints for a journal article and moves them through an Android Parcel as five
 * ints in declaration order. The Parcel constructor must read them in the same order that
 * writeToParcel writes them. All fields share one type, so a swapped pair would still read without
 * error but would mix up the colors.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcel
import android.os.Parcelable

data class ServicesJournalArticleColorPalette(
    val background: Int,
    val tagBackground: Int,
    val tagText: Int,
    val textCardBackground: Int,
    val textCardText: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(background)
        parcel.writeInt(tagBackground)
        parcel.writeInt(tagText)
        parcel.writeInt(textCardBackground)
        parcel.writeInt(textCardText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServicesJournalArticleColorPalette> {
        override fun createFromParcel(parcel: Parcel): ServicesJournalArticleColorPalette {
            return ServicesJournalArticleColorPalette(parcel)
        }

        override fun newArray(size: Int): Array<ServicesJournalArticleColorPalette?> {
            return arrayOfNulls(size)
        }
    }
}
