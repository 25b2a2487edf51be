/*
 * Declares how to open the recipient choice screen with three flags, and a global recipient route.
 */
package ru.melvilor.dmbonus.cartchooserecipient.api

interface ChooseRecipientNavigator {
    fun navigateToChooseRecipient(
        editRecipient: Boolean,
        fromCheckout: Boolean = false,
        basketCheckoutBuyNow: Boolean = false,
    )

    fun navigateToGlobalChooseRecipient()
}
