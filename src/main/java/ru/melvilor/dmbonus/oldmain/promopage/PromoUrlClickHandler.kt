/*
 * Acts as a string callback that passes each clicked URL to the view model's deep-link handler,
 * tagged as a deeplink action with position 0.
 */
package ru.melvilor.dmbonus.oldmain.promopage

import ru.melvilor.dmbonus.analytics.Analytics

internal class PromoUrlClickHandler(
    private val viewModel: PromoViewModel
) : (String) -> Unit {

    override fun invoke(url: String) {
        viewModel.deepLink.handleWithAnalytics(url, Analytics.GoodsViewFrom.DEEPLINK_ACTION(0))
    }
}
