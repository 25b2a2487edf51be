/*
 * Opens the delivery selection screen from the cart. It navigates by the global action with a
 * bundle that marks the cart map type, carries the requested mode (STORE when null) and leaves the
 * first mode empty.
 */
package ru.melvilor.dmbonus.cartdelivery.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.cartdelivery.api.DeliverySelectionCallback
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class CartDeliveryNavigator(
    private val navigatorDelegate: NavigationHost,
) : DeliverySelectionCallback {
    override fun onDeliveryModeSelected(mode: DeliverySelectionMode?) {
        // Values go in under these literal keys, so renaming a key changes what the receiving
        // screen finds under it.
        navigatorDelegate.navigate(
            R.id.action_global_select_delivery,
            bundleOf(
                "SELECT_DELIVERY_MAP_TYPE" to SelectDeliveryMapTypeCart,
                "SELECT_DELIVERY_MODE" to (mode ?: DeliverySelectionMode.STORE),
                "FIRST_DELIVERY_MODE" to null,
            )
        )
    }
}
