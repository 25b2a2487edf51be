/*
 * Derives the text and visuals that order screens share: payment label, current price, pickup hint
 * and status background. Most text comes from localized format strings filled with order fields.
 * getPickupArea chooses between a bare verification-code hint and a titled pickup-area hint, and
 * both hints use the same id pattern. The verification code is only revealed for paid orders, so
 * unpaid orders get empty code text or no hint at all.
 */
package ru.melvilor.dmbonus.mapper.orderitem

import android.app.Application

import java.math.BigDecimal

import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderPayment
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.model.order.PointOfService
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.orderhint.OrderHint

import ru.melvilor.dmbonus.utils.BasketPadding

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.toFormattedString

class OrderCommonMapper(
    private val app: Application
) {

    // Sector "S0" is not shown to the user
    private fun getSector(order: Order) = order.delivery?.pickupArea?.sector?.let {
        // An empty sector is also treated as absent, so getPickupArea falls back to the default
        // title.
        if (it.isNotEmpty() && it != "S0") {
            String.format(app.getString(R.string.order_pickup_area_sector), it)
        } else null
    }

    private fun getVerificationCode(order: Order): String? {
        return order.verificationCode?.let {
            // This return leaves the whole function, so an unpaid order that has a code gives
            // null, just like an order without one.
            if (!order.isPayed) return null
            String.format(app.getString(R.string.order_verification_code), it)
        }
    }

    /**
     * Same paid-only rule as getVerificationCode, but uses the lower-case resource, which follows
     * the sector phrase in the pickup title.
     */
    private fun getVerificationCodeLowerCase(order: Order): String? {
        return order.verificationCode?.let {
            if (!order.isPayed) return null
            String.format(app.getString(R.string.order_verification_code_lower_case), it)
        }
    }

    fun getCurrentPrice(order: Order): String? {
        // Only resolved orders show a current price; missing costs also give null.
        if (!order.isResolved) {
            return null
        }
        val price = order.costs?.current?.value ?: return null
        // A zero price of any scale, such as 0.00, gives null here.
        if (price.compareTo(BigDecimal.ZERO) == 0) {
            return null
        }
        return price.toFormattedString()
    }

    fun getOrderPayment(order: Order): OrderPayment {
        return if (order.isPartialOrder) {
            // For partial orders the amount is subtotal plus delivery from partialCosts, and a
            // missing delivery counts as zero. For example, a subtotal of 1200 with delivery 300
            // gives 1500.
            val orderAmount = order.partialCosts?.subtotal?.value.orZero().add(order.partialCosts?.delivery?.value ?: BigDecimal.ZERO)
            getOrderPayment(orderAmount, order.isPayed)
        } else {
            // Full orders use costs.total, which may be null and then yields an empty price text.
            getOrderPayment(order.costs?.total?.value, order.isPayed)
        }
    }

    /**
     * Gives a hint only for orders in one of the three listed raw statuses with in-store or pickup
     * delivery. Every other order gets null.
     */
    fun getPickupArea(
        order: Order, dmPadding: BasketPadding,
        loading: Boolean = false, queueAvailable: Boolean = false, takeQueueAvailable: Boolean = false, queueStarted: Boolean = false,
        click: ((String, PointOfService) -> Unit)? = null
    ) = if (
        (
                order.status in listOf(
                    "ready_for_issuance",
                    "partially_ready_for_issuance",
                    "in_store_partially_completed"
                ) &&
                (
                        order.deliveryGlobalType == DeliveryGlobalType.INSTORE ||
                        order.deliveryGlobalType == DeliveryGlobalType.PICKUP
                        )
                )
    ) {
        // Once the queue is both available and started, only the bold code hint is shown. That
        // hint is null for unpaid orders.
        if (queueAvailable && queueStarted) {
            getVerificationCodeHint(order, dmPadding)
        } else {
            val sector = getSector(order)
            OrderHint.State(
                id = "pickup_area${order.code}",
                text = if (queueAvailable) {
                    String.format(app.getString(R.string.pickup_area_electro_title), getVerificationCode(order).orEmpty())
                } else {
                    sector?.let {
                        String.format(app.getString(R.string.pickup_area_sector_title), it, getVerificationCodeLowerCase(order).orEmpty())
                    } ?: String.format(app.getString(R.string.pickup_area_default_title), getVerificationCode(order).orEmpty())
                },
                background = ru.melvilor.dmbonus.zoo.R.drawable.background_rounded_corner_light_green_16,
                dmPadding = DpRect(dmPadding.start, dmPadding.top, dmPadding.end, dmPadding.bottom),
                loading = loading
            )
        }
    } else {
        null
    }

    // Prolonged orders and failed online payments are shown as warnings whatever their status
    fun getStatusBackground(order: Order): Int = when (order.orderStatus) {
        is OrderStatus.Cancelled -> R.drawable.order_status_background_resolved
        is OrderStatus.Resolved -> R.drawable.order_status_background_resolved
        is OrderStatus.InProcessing -> R.drawable.order_status_background_in_work
        is OrderStatus.InWork -> R.drawable.order_status_background_in_work
        is OrderStatus.Shipped -> R.drawable.order_status_background_in_work
        is OrderStatus.CourierShipping -> R.drawable.order_status_background_ready
        is OrderStatus.PartialReady -> R.drawable.order_status_background_ready
        is OrderStatus.Ready -> R.drawable.order_status_background_ready
        else -> R.drawable.order_status_background_in_work
    }.let { default ->
        val isProlongation = order.prolongation?.actual == true
        // A failed online payment only counts as a warning while the order is unresolved, so a
        // resolved order keeps the background picked above.
        val isFail = order.isOnlinePayFailed && !order.isResolved
        if (isProlongation || isFail) R.drawable.order_status_background_warning else default
    }

    /**
     * Returns null whenever getVerificationCode does, that is for unpaid orders or orders without
     * a code.
     */
    fun getVerificationCodeHint(order: Order, dmPadding: BasketPadding) = getVerificationCode(order)?.let {
        OrderHint.State(
            id = "pickup_area${order.code}",
            text = it,
            textStyle = R.style.SimpleText16BlackBold,
            background = ru.melvilor.dmbonus.zoo.R.drawable.background_rounded_corner_light_green_16,
            dmPadding = DpRect(dmPadding.start, dmPadding.top, dmPadding.end, dmPadding.bottom)
        )
    }

    private fun getOrderPayment(total: BigDecimal?, isPayed: Boolean): OrderPayment {
        // A null total is checked first, so a paid order with no total shows empty text rather
        // than the paid label. A paid order with a total shows the paid label instead of the
        // amount.
        val price = when {
            total == null -> ""
            isPayed -> app.getString(ru.melvilor.dmbonus.zoo.R.string.paid)
            else -> total.toFormattedString()
        }
        return OrderPayment(isPayed, price)
    }
}
