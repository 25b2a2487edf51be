/*
 * Passes a goods id and a title straight to the view model's writeReview.
 */
package ru.melvilor.dmbonus.presentation.productpage

class WriteReviewHandler(private val viewModel: ProductPageViewModel) {
    operator fun invoke(goodsId: String, title: String) {
        viewModel.writeReview(goodsId, title)
    }
}
