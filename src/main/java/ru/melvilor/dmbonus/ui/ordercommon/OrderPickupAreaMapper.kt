/*
 * Builds the pickup-area hint for an order, or returns null when no hint applies. getPickupArea
 * filters on resolution, status and delivery type, then picks a localized template by open or
 * closed sector and by payment. The private helpers fill those templates with the sector and
 * verification code.
 */
package ru.melvilor.dmbonus.ui.ordercommon

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.ui.orderhint.OrderHint
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

class OrderPickupAreaMapper(
    private val resManager: ResourceManager,
    private val buildConfigProvider: BuildConfigProvider
) {

    private fun payedFormat(sector: String?, verificationCode: String?) =
        resManager.getString(R.string.pickup_area_open_sector_payed_title).format(sector, verificationCode)

    private fun unpaidFormat(sector: String?) =
        resManager.getString(R.string.pickup_area_open_sector_unpayed_title).format(sector)

    /**
     * An empty sector is treated like a missing one, so the result is null rather than a label
     * around an empty value.
     */
    private fun getSector(order: Order): String? =
        order.delivery?.pickupArea?.sector?.takeIf { it.isNotEmpty() }
            ?.let { resManager.getString(R.string.order_pickup_area_sector).format(it) }

    private fun getVerificationCode(order: Order): String? = order.verificationCode
        ?.let { resManager.getString(R.string.order_verification_code).format(it) }

    private fun getVerificationCodeLowerCase(order: Order): String? = order.verificationCode
        ?.let { resManager.getString(R.string.order_verification_code_lower_case).format(it) }

    fun getPickupArea(order: Order, dmPadding: DpRect): OrderHint.State? {
        // Only these three status strings qualify, and any other status yields no hint.
        val isServiceOrder = order.status == "ready_for_issuance"
            || order.status == "partially_ready_for_issuance"
            || order.status == "in_store_partially_completed"

        val isPickupType = order.deliveryGlobalType == DeliveryGlobalType.INSTORE
            || order.deliveryGlobalType == DeliveryGlobalType.PICKUP

        if (!order.isResolved && isServiceOrder && isPickupType) {
            val sector = getSector(order)
            // In an open sector the payed template is used whenever a verification code exists and
            // the unpaid one otherwise; payment status is not checked on this branch.
            val text = if (order.isInOpenSector) {
                getVerificationCodeLowerCase(order)?.let {
                    payedFormat(sector, it) ?: unpaidFormat(sector)
                } ?: unpaidFormat(sector)
            } else {
                when {
                    // Closed-sector templates take the raw sector, or an empty string when it is
                    // missing, rather than the label from getSector.
                    order.isPayed && order.isInClosedSector ->
                        resManager.getString(R.string.pickup_area_closed_sector_payed_title)
                            .format(order.delivery?.pickupArea?.sector ?: "", order.verificationCode)
                    !order.isPayed && order.isInClosedSector ->
                        resManager.getString(R.string.pickup_area_closed_sector_unpayed_title)
                            .format(order.delivery?.pickupArea?.sector ?: "")
                    else -> {
                        // With the feature enabled the default title is shown unchanged; otherwise
                        // its placeholder gets the formatted verification code, or an empty string
                        // when there is none.
                        if (BuildConfigUtils.isFeatureEnabled(buildConfigProvider)) {
                            resManager.getString(R.string.pickup_area_default_title)
                        } else {
                            resManager.getString(R.string.pickup_area_default_title)
                                .format(getVerificationCode(order) ?: "")
                        }
                    }
                }
            }
            // The id joins the prefix and the order code with no separator, so code 123 gives
            // pickup_area123.
            return OrderHint.State(
                id = "pickup_area".plus(order.code),
                title = text,
                background = ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_light_green_16,
                padding = dmPadding
            )
        }
        return null
    }

}
