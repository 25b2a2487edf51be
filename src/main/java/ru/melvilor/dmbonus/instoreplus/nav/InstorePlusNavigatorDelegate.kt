/*
 * Implements the instore-plus navigator by packing arguments into a Bundle and asking the
 * navigation host to follow the matching global action. The string keys form the contract with
 * each destination screen.
 */
package ru.melvilor.dmbonus.instoreplus.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.domain.instoreplus.model.InstorePlusNavigationModel
import ru.melvilor.dmbonus.instoreplus.api.InstorePlusNavigator
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class InstorePlusNavigatorDelegate (
    private val navigatorDelegate: NavigationHost
) : InstorePlusNavigator {
    override fun showChooseDeliveryAddress(model: InstorePlusNavigationModel) {
        // Address selection opens in courier mode with the instore-plus map type, and the model
        // itself travels in the bundle, so bundleOf must accept its type or it throws.
        val bundle = bundleOf(
            "SELECT_DELIVERY_MAP_TYPE" to SelectDeliveryMapTypeInstorePlus,
            "SELECT_DELIVERY_MODE" to DeliverySelectionMode.COURIER,
            "INSTORE_PLUS_STORE_ARGS" to model,
        )
        navigatorDelegate.navigate(
            destinationId = R.id.action_global_instore_plus_choose_delivery_address,
            args = bundle,
        )
    }

    override fun showCancelDelivery(orderId: String, guid: String, isUseOms: Boolean) {
        val bundle = bundleOf(
            "ORDER_ID_KEY" to orderId,
            "ORDER_GUID_KEY" to guid,
            "IS_USE_OMS" to isUseOms,
        )
        navigatorDelegate.navigate(
            destinationId = R.id.action_global_cancel_instore_plus_delivery_bottom_sheet,
            args = bundle,
        )
    }

    override fun showOnboarding() {
        // Onboarding takes no arguments, so no bundle is passed.
        navigatorDelegate.navigate(
            destinationId = R.id.action_global_instore_plus_onboarding_bottom_sheet,
        )
    }
}
