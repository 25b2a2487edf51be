package ru.melvilor.dmbonus.basket.api.nav

import ru.melvilor.dmbonus.domain.usersapi.deepdiscount.DeepDiscountBuyModel
import ru.melvilor.dmbonus.model.UniversalInfoState

interface BasketNavigator {

    /**
     * Opens deep discount screen
     */
    fun openDeepDiscount(buyModel: DeepDiscountBuyModel)

    /**
     * Redirects the user to another app feature
     */
    fun openUrl(deeplinkTo: String)

    /**
     * Opens universal info screen
     */
    fun showUniversalInfo(universalInfoModel: UniversalInfoState)

    /**
     * Closes the current screen (if possible) and goes to the previous one if any
     */
    fun goBack()

    /**
     * Closes the current screen and any screen behind it
     */
    fun close()
    /**
     * Takes a title along with the url, unlike openUrl, which gets only a deeplink target.
     */
    fun openLink(url: String, title: String)

    /**
     * Opens the cart tab
     */
    fun openCart()
}
