/*
 * Turns gift card flow events into navigation calls on the NavigationHost it is given.
 */
package ru.melvilor.dmbonus.egiftcard.impl.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.api.nav.model.EGiftCardNavigation
import ru.melvilor.dmbonus.api.nav.model.NavigationListener
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class EgiftcardNavigator(val navigatorDelegate: NavigationHost) : NavigationListener, EGiftCardNavigation {
    override fun onNavigate(orderGuid: String) {
        // The order guid is the only navigation argument passed to the success page action, stored
        // under this literal key.
        val args = bundleOf("EGIFT_CARD_SUCCESS_PAGE_ORDER_GUID_KEY" to orderGuid)
        navigatorDelegate.navigate(R.id.action_global_egiftcard_successpage, args)
    }

    /**
     * Goes back to the sale screen with no arguments.
     */
    override fun onReset() {
        navigatorDelegate.navigate(R.id.action_global_egiftcard)
    }

    /** The sale screen, as onReset opens it. */
    override fun open() = onReset()
}
