/*
 * Carries five color integers for an article and flattens them into an Android Parcel and back.
 * writeToParcel writes the fields in declaration order and ColorPaletteCreator reads them in that
 * same order, so both sides must change together. The companion CREATOR is the field Android's
 * unparceling looks up.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

import android.os.Parcel
import android.os.Parcelable

data class ServicesJournalArticleColorPalette(
    val background: Int,
    val tagBackground: Int,
    val tagText: Int,
    val textCardBackground: Int,
    val textCardText: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Five ints go out in a fixed order, and reordering them here without matching the creator
     * silently swaps the colors.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(background)
        dest.writeInt(tagBackground)
        dest.writeInt(tagText)
        dest.writeInt(textCardBackground)
        dest.writeInt(textCardText)
    }
    companion object {@JvmField val CREATOR: Parcelable.Creator<ServicesJournalArticleColorPalette> = ColorPaletteCreator()}
    class ColorPaletteCreator : Parcelable.Creator<ServicesJournalArticleColorPalette> {
        override fun createFromParcel(parcel: Parcel) = ServicesJournalArticleColorPalette(
            background = parcel.readInt(),
            tagBackground = parcel.readInt(),
            tagText = parcel.readInt(),
            textCardBackground = parcel.readInt(),
            textCardText = parcel.readInt()
        )
        override fun newArray(size: Int) = arrayOfNulls<ServicesJournalArticleColorPalette?>(size)
    }
}
