/*
 * Acts as a five-argument callback that opens the review form through the reviews delegate.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class ReviewSubmitForwarder(private val viewModel: PublishedReviewsViewModel) : Function5<String, Goods?, String, Float, Int, Unit> {

    override fun invoke(text: String, goods: Goods?, sourceAlias: String, rate: Float, requestCode: Int) {
        // Reorders the arguments for openReviewForm: sourceAlias goes before goods, three nulls
        // fill the middle parameters, and rate and requestCode go last.
        viewModel.reviewsDelegate.openReviewForm(text, sourceAlias, goods, null, null, null, rate, requestCode)
    }
}
