/*
 * Closes the success page by popping the navigator, first storing true under the clear-sale-data
 * key in the shared DataMediator when asked, and exposes both navigators for routing elsewhere.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.action

import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.mainpage.api.MainPageNavigation
import ru.melvilor.dmbonus.nav.AppNavigator

class SuccessPageNavigation(
    val navigation: AppNavigator,
    val mainNavigation: MainPageNavigation,
    val exchanger: DataMediator
) {

    fun closeSuccessPage(clearSaleData: Boolean) {
        if (clearSaleData) {
            exchanger.setValueForKey(true, "EGIFT_CARD_CLEAR_SALE_DATA_KEY")
        }
        navigation.pop()
    }
}
