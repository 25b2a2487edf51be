/*
 * Handles a click on a pending review row built on page 0: it pops the current screen, then opens
 * the review form, passing the seven row values unchanged plus the review success page analytics
 * section.
 */
package ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class FirstPageWriteReviewFunction(private val viewModel: SuccessfullySentReviewViewModel) :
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
