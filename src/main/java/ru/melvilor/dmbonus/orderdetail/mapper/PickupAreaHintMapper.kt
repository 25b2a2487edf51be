/*
 * Builds an order's pickup-area hint. buildPickupHint shows it only for unresolved pickup or
 * in-store orders whose status is one of three ready states. It then picks an open-sector, default
 * or closed-sector title, adding the verification code from formatVerificationCode when one
 * exists.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatusModel
import ru.melvilor.dmbonus.ui.orderhint.OrderHint
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PickupAreaHintMapper(
    val resManager: ResourceProvider,
    val buildConfigProvider: BuildConfigProvider
) {

    fun buildPickupHint(order: Order, dmPadding: DpRect): OrderHint.State? {
        // A status string with no matching nameFromApi yields null, which counts as not pending.
        val status = OrderStatusModel.entries
            .find { it.nameFromApi == order.status }
        val hasPendingOrderStatus = status == OrderStatusModel.READY_FOR_ISSUANCE ||
                status == OrderStatusModel.PARTIALLY_READY_FOR_ISSUANCE ||
                status == OrderStatusModel.IN_STORE_PARTIALLY_COMPLETED
        val isInStoreDelivery =
            order.deliveryGlobalType == DeliveryGlobalType.INSTORE ||
                    order.deliveryGlobalType == DeliveryGlobalType.PICKUP
        // If any check fails, no hint is built and the method returns null.
        if (order.isResolved.not() && hasPendingOrderStatus && isInStoreDelivery) {
            // Branches are tried in order: an open sector first, then any order not in a closed
            // sector gets the default title, and only the rest get the closed-sector title.
            val title = when {
                order.isInOpenSector() -> {
                    // A missing sector is formatted as an empty string rather than skipped.
                    val sectorNumber = order.delivery?.pickupArea?.sector.orEmpty()
                    buildString {
                        val sectorInfo = resManager.getFormattedString(
                            R.string.pickup_area_open_sector_title,
                            sectorNumber
                        )
                        append(sectorInfo)
                        // The separator and code are added only when a code exists, giving the
                        // sector text, then ". ", then the code.
                        formatVerificationCode(order)?.let {
                            append(". ")
                            append(it)
                        }
                    }
                }
                !order.isInClosedSector() -> {
                    buildString {
                        // In the isEsheBuild case the default title is used as is; otherwise it is
                        // a format pattern filled with the code, or with an empty string when
                        // there is none.
                        if (BuildConfigChecks.isEsheBuild(buildConfigProvider)) {
                            append(resManager.getString(R.string.pickup_area_default_title))
                        } else {
                            append(
                                String.format(
                                    resManager.getString(R.string.pickup_area_default_title),
                                    formatVerificationCode(order).orEmpty()
                                )
                            )
                        }
                    }
                }
                else -> {
                    val sectorNumber = order.delivery?.pickupArea?.sector.orEmpty()
                    buildString {
                        val sectorInfo = resManager.getFormattedString(
                            R.string.pickup_area_closed_sector_title,
                            sectorNumber
                        )
                        append(sectorInfo)
                        formatVerificationCode(order)?.let {
                            append(". ")
                            append(it)
                        }
                    }
                }
            }
            // The id joins a fixed prefix and the order code with no separator, so code 123 gives
            // pickup_area123.
            return OrderHint.State(
                id = "pickup_area${order.code}",
                text = title,
                background = ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_light_green_16,
                dmPadding = dmPadding
            )
        }
        return null
    }

    /**
     * Returns null when the order has no verification code, which lets callers skip the separator.
     */
    fun formatVerificationCode(order: Order): String? {
        return order.verificationCode?.let {
            String.format(resManager.getString(R.string.order_verification_code), it)
        }
    }

}
