/*
 * Four sort orders, each with a string resource id, that can travel in a Parcel as the constant's
 * name alone.
 */
package ru.melvilor.dmbonus.reviews_api.model

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.zoo.R

enum class ReviewSortSelections(val value: Int) : Parcelable {

    LIKE_DESC(R.string.all_review_bottom_sheet_like_desc),
    CREATED_DESC(R.string.all_review_bottom_sheet_created_desc),
    RATING_DESC(R.string.all_review_bottom_sheet_rating_desc),
    RATING_ASC(R.string.all_review_bottom_sheet_rating_asc);

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Storing name rather than value is what lets createFromParcel rebuild the constant with
        // valueOf.
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ReviewSortSelections> {
        /**
         * A null string throws NullPointerException; an unknown name throws
         * IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): ReviewSortSelections =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ReviewSortSelections?> = arrayOfNulls(size)
    }
}
