/*
 * Bundles article layout settings, including a nested image ratio, and parcels them in a fixed
 * sequence: divider height, header-icon flag, then the ratio's own two ints. The creator mirrors
 * that sequence and hands the ratio to its CREATOR.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

import android.os.Parcel
import android.os.Parcelable

data class ServicesJournalArticleStyle(
    val blockDividerHeightDp: Int,
    val isShowArticleHeaderIcon: Boolean,
    val imageRatio: ServicesJournalArticleImageRatio
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(blockDividerHeightDp)
        // Parcel stores the Boolean as an int, 1 or 0, and the reader treats any nonzero value as
        // true.
        dest.writeInt(if (isShowArticleHeaderIcon) 1 else 0)
        imageRatio.writeToParcel(dest, flags)
    }
    companion object {@JvmField val CREATOR: Parcelable.Creator<ServicesJournalArticleStyle> = ArticleStyleCreator()}
    class ArticleStyleCreator : Parcelable.Creator<ServicesJournalArticleStyle> {
        override fun createFromParcel(parcel: Parcel) = ServicesJournalArticleStyle(
            blockDividerHeightDp = parcel.readInt(),
            isShowArticleHeaderIcon = parcel.readInt() != 0,
            imageRatio = ServicesJournalArticleImageRatio.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<ServicesJournalArticleStyle?>(size)
    }
}
