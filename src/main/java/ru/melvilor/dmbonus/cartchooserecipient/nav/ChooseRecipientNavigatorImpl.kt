/*
 * Implements ChooseRecipientNavigator on top of NavigationHost. Opening the screen passes the
 * three flags in a Bundle under the registered action id. The global route pops the back stack
 * down to the global recipient destination and keeps that destination on top.
 */
package ru.melvilor.dmbonus.cartchooserecipient.nav

import android.os.Bundle
import ru.melvilor.dmbonus.cartchooserecipient.api.ChooseRecipientNavigator
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class ChooseRecipientNavigatorImpl(
    private val navigatorDelegate: NavigationHost
): ChooseRecipientNavigator {

    override fun navigateToChooseRecipient(
        editRecipient: Boolean,
        fromCheckout: Boolean,
        basketCheckoutBuyNow: Boolean,
    ) {
        navigatorDelegate.navigateWithArgs(
            destinationId = R.id.action_choose_recipient_common_fragment,
            args = Bundle().apply {
                putBoolean("EDIT_RECIPIENT", editRecipient)
                putBoolean("FROM_CHECKOUT", fromCheckout)
                putBoolean("BASKET_CHECKOUT_BUY_NOW", basketCheckoutBuyNow)
                // The family edit flag is always sent as false, and callers cannot set it.
                putBoolean("IS_NECESSARY_FAMILY_EDIT", false)
            }
        )
    }

    override fun navigateToGlobalChooseRecipient() {
        navigatorDelegate.popBackStackUntil(R.id.global_choose_recepient_common, inclusive = false)
    }

}
