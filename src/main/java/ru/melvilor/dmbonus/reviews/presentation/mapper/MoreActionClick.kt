/*
 * Turns a tap on a review's more-actions icon into one onMoreActionClick call with the author id,
 * the review id as text and the product id, which is null when goods is null.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.reviews_api.model.Review
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class MoreActionClick (
    val onMoreActionClick: (String?, String, String?) -> Unit,
    val review: Review,
    val goods: Goods?,
): (ButtonIconItem.State) -> Unit {
    override fun invoke(it: ButtonIconItem.State) {
        onMoreActionClick(
            review.author.id,
            review.id.toString(),
            goods?.id
        )
    }
}
