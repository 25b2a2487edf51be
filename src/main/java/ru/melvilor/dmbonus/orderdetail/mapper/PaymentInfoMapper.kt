/*
 * Builds the price line on an order's detail screen, or returns null for cancelled and cancelling
 * orders. The price comes from the partial costs for partial orders and from the full costs
 * otherwise. The caption template and text color are chosen by two when blocks that check the same
 * cases in the same order: returned with its flag on, paid, cash on receipt, then unpaid.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PaymentInfoMapper constructor(
    private val resManager: ResourceProvider,
    private val feature: FeatureFlagManager,
) {

    /**
     * Kotlin's lazy reads the flag once on first use and keeps that value for this mapper's
     * lifetime.
     */
    private val returnedFlag by lazy { feature.isEnabled(FeatureFlag.OrdersStatusReturned) }

    fun createPaymentState(
        order: Order,
        paddings: DpRect,
    ): DmTextItem.State? {
        // Either costs object may be absent, leaving the price null.
        val price = if (order.isPartialOrder) {
            order.partialCosts?.total?.value
        } else {
            order.costs?.total?.value
        }
        return if (order.orderStatus !is OrderStatus.Cancelled &&
            order.orderStatus !is OrderStatus.Cancelling
        ) {
            DmTextItem.State(
                id = "payment:${order.code}",
                text = resManager.getString(
                    when {
                        // Order matters: a returned order with the flag on shows the returned
                        // title even if it is paid.
                        returnedFlag && order.orderStatus is OrderStatus.Returned -> R.string.my_orders_price_title_returned
                        order.isPayed -> R.string.my_orders_price_title_payed
                        order.orderPaymentMethodIsCash() -> R.string.my_orders_price_title_payment_upon_receipt
                        else -> R.string.my_orders_price_title_not_payed
                    }
                ).format(if (price != null) PriceFormatter.formatPriceWithCurrency(price) else ""),
                textColor = ColorValue.Res(
                    when {
                        // These branches mirror the text branches. For example, an unpaid cash
                        // order gets the payment-on-receipt text in base_dark, while an unpaid
                        // non-cash order gets note_normal.
                        returnedFlag && order.orderStatus is OrderStatus.Returned -> R.color.base_dark
                        order.isPayed -> R.color.nice_normal
                        order.orderPaymentMethodIsCash() -> R.color.base_dark
                        else -> R.color.note_normal
                    }
                ),
                appearance = R.style.Bold_100B_BaseDark,
                padding = paddings
            )
        } else {
            null
        }
    }

}
