/*
 * Handles a click on a pending review row from pages after the first; like the page 0 handler, it
 * pops the screen and then opens the review form with the row values and the review success page
 * section.
 */
package ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class NextPageWriteReviewFunction(private val viewModel: SuccessfullySentReviewViewModel) :
    Function7<String, String?, String?, Boolean, Float, Boolean, Goods?, Unit> {
    override fun invoke(
        rID: String,
        photo: String?,
        title: String?,
        isRecomended: Boolean,
        userRating: Float,
        isOwnTradeMark: Boolean,
        goods: Goods?
    ) {
        viewModel.navigator.pop()
        viewModel.reviewNavigator.openWriteReview(
            rID, photo,
            title, isRecomended, userRating, isOwnTradeMark, goods, Analytics.AnalyticsSection.REVIEW_SUCCES_PAGE.value
        )
    }
}
