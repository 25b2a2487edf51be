/*
 * Implements ProductNotificationNavigator by packing the product id, title and both flags into a
 * Bundle and navigating through NavigationHost to the global availability notification action.
 */
package ru.melvilor.dmbonus.productnotification.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.productnotification.api.ProductNotificationNavigator
import ru.melvilor.dmbonus.zoo.R

class ProductNotificationNavigatorImpl(
    private val navigatorDelegate: NavigationHost
) : ProductNotificationNavigator {

    override fun openProductNotification(
        afterAuth: Boolean,
        productTitle: String,
        productId: String,
        isSizeSelection: Boolean
    ) {
        // The action id is passed as destinationId; it is the same actionId that
        // ProductNotificationNavDestinations registers.
        navigatorDelegate.navigate(
            destinationId = R.id.action_global_product_availability_notification,
            args = bundleOf(
                "PRODUCT_NOTIFICATION_AFTER_AUTH" to afterAuth,
                "PRODUCT_NOTIFICATION_IS_SIZE_SELECTION" to isSizeSelection,
                "PRODUCT_ID_STATE_KEY" to productId,
                "PRODUCT_TITLE_KEY" to productTitle
            )
        )
    }
}
