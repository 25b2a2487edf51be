/*
 * Passes an estimate click's id, optional goods, rate text, block height and rating to the view
 * model in the same order.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

internal class NewReviewEstimateClickAction(
    private val viewModel: AllReviewsViewModel
) : (String, Goods?, String, Float, Int) -> Unit {
    override fun invoke(
        id: String,
        product: Goods?,
        rate: String,
        blockHeight: Float,
        rating: Int
    ) = viewModel.newReviewEstimateClick(id, product, rate, blockHeight, rating)
}
