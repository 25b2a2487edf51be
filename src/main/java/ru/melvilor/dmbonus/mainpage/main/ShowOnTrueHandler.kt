/*
 * Asks the order survey delegate for a review with the fragment's activity, only when the flag is
 * true, not when it is false or null.
 */
package ru.melvilor.dmbonus.mainpage.main

class ShowOnTrueHandler(
    private val fragment: MainPageFragment,
) : Function1<Boolean?, Unit> {

    override fun invoke(bannerCardsIsShown: Boolean?) {
        if (bannerCardsIsShown == true) {
            fragment.viewModel.mainPageScoringDelegate.orderSurveyItemDelegate.requestReview(fragment.requireActivity())
        }
    }
}
