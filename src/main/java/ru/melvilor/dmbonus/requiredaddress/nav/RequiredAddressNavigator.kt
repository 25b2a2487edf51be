/*
 * Implements RequiredAddressApi2 by forwarding each request to the NavigationHost, using the
 * global action ids from RequiredAddressNavActions. The unavailable-address request passes a
 * bundle naming the map type and the selection modes, while the delivery-methods request passes no
 * arguments.
 */
package ru.melvilor.dmbonus.requiredaddress.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2
import ru.melvilor.dmbonus.zoo.R

class RequiredAddressNavigator(
    private val navigatorDelegate: NavigationHost
) : RequiredAddressApi2 {

    /**
     * Forward
     */

    override fun showUnavailableAddress() {
        // SelectDeliveryMapTypeRequiredAddress is Parcelable, so it can go into the bundle next to
        // the two STORE modes.
        navigatorDelegate.navigateWithArgs(
            R.id.action_global_open_select_required_address,
            bundleOf(
                "SELECT_DELIVERY_MAP_TYPE" to SelectDeliveryMapTypeRequiredAddress,
                "SELECT_DELIVERY_MODE" to DeliverySelectionMode.STORE,
                "FIRST_DELIVERY_MODE" to DeliverySelectionMode.STORE,
            )
        )
    }

    override fun showDeliveryMethods() {
        navigatorDelegate.navigate(R.id.action_global_receiving_methods)
    }
}
