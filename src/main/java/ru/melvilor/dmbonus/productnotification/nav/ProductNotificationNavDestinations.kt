/*
 * Supplies the navigation destination for the product availability notification, registered as a
 * dialog with no animation. It ties the global action id used by ProductNotificationNavigatorImpl
 * to the dialog's destination id.
 */
package ru.melvilor.dmbonus.productnotification.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.productnotification.presentation.dialog.ProductAvailabilityNotificationDialog
import ru.melvilor.dmbonus.zoo.R

class ProductNotificationNavDestinations : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> {
        // The list holds a single destination entry.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_product_availability_notification,
                destinationId = R.id.global_product_availability_notification,
                type = DmNavDestination.Type.DialogType(ProductAvailabilityNotificationDialog::class),
                animation = DmNavDestination.Animation.None
            )
        )
    }
}
