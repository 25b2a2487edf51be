/*
 * Lists four review sort orders, each holding a string resource ID in value.
 */
package ru.melvilor.dmbonus.model.newreviews.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ru.melvilor.dmbonus.zoo.R

/**
 * Parcelize generates the Parcelable code, so an entry can be put in a Bundle.
 */
@Parcelize
enum class NewReviewSortSelections(val value: Int) : Parcelable {
    LIKE_DESC(R.string.all_review_bottom_sheet_like_desc),
    CREATED_DESC(R.string.all_review_bottom_sheet_created_desc),
    RATING_DESC(R.string.all_review_bottom_sheet_rating_desc),
    RATING_ASC(R.string.all_review_bottom_sheet_rating_asc)
}
