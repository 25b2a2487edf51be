/*
 * Handles the header products button. Authorised users produce a click event with location
 * "main_screen" and are then sent to the campaign products link. Everyone else goes to
 * authorization. The authorization flag and the URL come from the state snapshot the handler was
 * built with, not from any later state.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.delegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.promocoins.presentation.main.PromocoinsMainViewModel
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class PromocoinsButtonClickHandler(
    val presenter: PromocoinsPresenter,
    val state: PromocoinsMainViewModel.MainScreenDomainModel,
    val project: String
) : (ButtonItem.State) -> Unit {

    override fun invoke(buttonState: ButtonItem.State) {
        with(presenter) {
            val isAuthorized = state.isAuthorized
            val campaignProductsUrl = state.config.campaignProductsUrl

            if (isAuthorized) {
                // The click is tracked before navigation, and only for authorised users.
                promocoinsMainScreenAnalytics.sendButtonClick("main_screen", project)
                // open the campaign products link through the deep link navigator
                deepLink.handleWithAnalytics(campaignProductsUrl, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
            }
            else openAuthorization()
        }
    }

}
