/*
 * Holds an integer width and height and parcels them as two ints, width first, which
 * ImageRatioCreator reads back in the same order.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

import android.os.Parcel
import android.os.Parcelable

data class ServicesJournalArticleImageRatio(
    val width: Int,
    val height: Int
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
    }
    companion object {@JvmField val CREATOR: Parcelable.Creator<ServicesJournalArticleImageRatio> = ImageRatioCreator()}
    class ImageRatioCreator : Parcelable.Creator<ServicesJournalArticleImageRatio> {
        /**
         * ServicesJournalArticleStyle's creator also calls this directly, so it must consume
         * exactly the two ints writeToParcel produced.
         */
        override fun createFromParcel(parcel: Parcel) = ServicesJournalArticleImageRatio(
            width = parcel.readInt(),
            height = parcel.readInt()
        )
        override fun newArray(size: Int) = arrayOfNulls<ServicesJournalArticleImageRatio?>(size)
    }
}
