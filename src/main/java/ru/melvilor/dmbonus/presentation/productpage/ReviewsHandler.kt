/*
 * Forwards the goods id, name, rating and count unchanged to the view model's gotoReviews.
 */
package ru.melvilor.dmbonus.presentation.productpage

class ReviewsHandler(private val viewModel: ProductPageViewModel) {
    operator fun invoke(goodsId: String, goodsName: String, rating: Float, count: Int) {
        viewModel.gotoReviews(goodsId, goodsName, rating, count)
    }
}
