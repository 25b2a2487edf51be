/*
 * Takes the same four arguments as ReviewsHandler and passes them unchanged to gotoReviews.
 */
package ru.melvilor.dmbonus.presentation.productpage

class ReviewsHandlerB(private val viewModel: ProductPageViewModel) {
    operator fun invoke(goodsId: String, goodsName: String, rating: Float, count: Int) {
        viewModel.gotoReviews(goodsId, goodsName, rating, count)
    }
}
