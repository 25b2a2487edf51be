/*
 * Implements the common address API by navigating through the navigation host to two global bottom
 * sheet actions.
 */
package ru.melvilor.dmbonus.requiredaddress.common.nav

import android.os.Bundle
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.requiredaddress.common.api.RequiredAddressCommonApi
import ru.melvilor.dmbonus.zoo.R

class RequiredAddressApiImpl(
    private val navigatorDelegate: NavigationHost
) : RequiredAddressCommonApi {

    override fun showUnavailableAddress() {
        // The destination gets a bundle with the close-title flag set to false. Delivery methods
        // are opened without arguments.
        navigatorDelegate.navigate(
            R.id.action_global_unavailable_address_bottom_sheet,
            Bundle().apply { putBoolean("REQUIRED_ADDRESS_UNAVAILABLE_ADDRESS_CLOSE_TITLE", false) }
        )
    }

    override fun showDeliveryMethods() = navigatorDelegate.navigate(R.id.action_global_delivery_methods_bottom_sheet)
}
