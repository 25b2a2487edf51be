/*
 * Maps star ratings 3, 4 and 5 to the string resources that bindRating shows when a review has no
 * title.
 */
package ru.melvilor.dmbonus.ui.reviewitem

import androidx.annotation.StringRes
import ru.melvilor.dmbonus.ui.R

enum class ReviewType(val rating: Int, @StringRes val textId: Int) {
    USUAL(rating = 3, textId = R.string.review_usual_product),
    GOOD(rating = 4, textId = R.string.review_good_product),
    EXCELLENT(rating = 5, textId = R.string.review_excellent_product)
}
