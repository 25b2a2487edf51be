/*
 * Declares the navigation requests the cabinet screens can make, such as opening the cart, orders,
 * addresses, cards, settings and deep links, showing messages, rating, level, bonus balance or an
 * address being edited, logging out and closing the cabinet. Callers depend only on this contract,
 * and the implementing class decides how each request becomes a screen.
 */
package ru.melvilor.dmbonus.cabinet.api

import ru.melvilor.dmbonus.cabinet.api.model.AddGiftCardArgs
import ru.melvilor.dmbonus.domain.usersapi.address.model.EditAddressState
import ru.melvilor.dmbonus.domain.usersapi.model.UserRatingModel
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation

interface CabinetNavigator {

    fun openCart()
    fun openPhoneChange()
    fun openEmailConfirm(email: String?)
    fun showUserRating(rating: UserRatingModel?)
    fun openBirthday()
    fun openFavorites()
    fun closeCabinet()
    fun openSettings()
    fun openDeepLink(deepLink: String?)
    fun logout()
    fun showLevel(level: Int?)
    fun showBonusBalance(bonusBalance: Int?, fromCabinet: Boolean)
    fun showLoyaltyCardOperation(operation: LoyaltyCardOperation)
    fun showMessage(message: String, isError: Boolean)
    fun showEditAddress(state: EditAddressState)
    fun openAddresses()
    fun openLoyaltyCards()
    fun openGiftCardInfo(cardId: String)
    fun openOrders()
    fun openAddGiftCard(args: AddGiftCardArgs)
    fun openPromoCode(promoCode: String)
    fun refreshCabinet()
    fun openProfile()
    fun navigateToMainAndBonuses()
    fun openBonusHowUseScreen()
}
