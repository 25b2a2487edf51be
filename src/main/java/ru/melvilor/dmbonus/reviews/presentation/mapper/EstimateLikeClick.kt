/*
 * Turns a tap on a review's reaction button into one estimateClick call with the estimation type,
 * the product, the review id as text, the rating as a Float and the number of media items on the
 * card.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.ext.toRuUpper
import ru.melvilor.dmbonus.reviews_api.model.Review
import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class EstimateLikeClick(
    val estimateClick: (String, Goods?, String, Float, Int) -> Unit,
    val review: Review,
    val goods: Goods?,
    val photos: List<NewReviewsMediaRecyclerItem.State>
): (ButtonItem.State) -> Unit {
    override fun invoke(
        it: ButtonItem.State
    ) {
        // The type toggles: a review the customer already liked sends the DELETE value, and any
        // other state, including no reaction, sends LIKE, both passed through toRuUpper.
        val estimationType = if (review.customerLike == CustomerLike.LIKE) {
            CustomerLike.DELETE.value.toRuUpper()
        } else {
            CustomerLike.LIKE.value.toRuUpper()
        }
        estimateClick.invoke(
            estimationType,
            goods,
            review.id.toString(),
            review.data.rating.toFloat(),
            photos.size
        )
    }
}
