/*
 * Builds the partial-issue notification for an order where some items are missing, with a refund
 * note and a cancel-order link. createPartialIssueNotification first checks the delivery type
 * against the status. It then builds the title from item counts and the caption from a
 * delivery-specific text plus getRefundMessage, and attaches a ClickActionHandler to the link so
 * the cancel callback runs with true.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.order.isCourier
import ru.melvilor.dmbonus.model.order.isExpressCourier
import ru.melvilor.dmbonus.model.order.isPickup
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.ui.notificationwithbutton.NotificationWithButtonItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PartialOrderNotificationMapper(
    private val resManager: ResourceProvider
) {

    /**
     * The order of the checks matters. The combined money-and-bonuses text needs isPayed and both
     * amounts above zero; otherwise money alone is tried, then bonuses alone, each using the
     * single-amount text. For example, an unpaid order with 100 money and 50 bonuses falls into
     * the money branch and does not mention the bonuses. With no positive amount, the result is
     * null.
     */
    fun getRefundMessage(order: Order): String? {
        val refundMoney = order.refund?.value
        val refundBonuses = order.refund?.bonus
        return when {
            order.isPayed && refundBonuses.orZero() > 0 && refundMoney.orZero() > 0 -> {
                resManager.getFormattedString(
                    ru.melvilor.dmbonus.zoo.R.string.partial_order_issue_payment_with_money_and_bonuses_hint,
                    PriceFormatter.formatDoubleWithCurrency(refundMoney),
                    PriceFormatter.formatDoublePrice(refundBonuses)
                )
            }
            refundMoney.orZero() > 0 -> {
                resManager.getFormattedString(
                    ru.melvilor.dmbonus.zoo.R.string.partial_order_issue_payment_with_money_or_bonuses_hint,
                    PriceFormatter.formatDoubleWithCurrency(refundMoney)
                )
            }
            // Bonuses are formatted with formatDoublePrice, with no currency, but they fill the
            // same text as the money-only case.
            refundBonuses.orZero() > 0 -> {
                resManager.getFormattedString(
                    ru.melvilor.dmbonus.zoo.R.string.partial_order_issue_payment_with_money_or_bonuses_hint,
                    PriceFormatter.formatDoublePrice(refundBonuses)
                )
            }
            else -> null
        }
    }

    fun createPartialIssueNotification(
        order: Order,
        padding: DpRect,
        cancelOrder: (Order, Boolean) -> Unit
    ): NotificationWithButtonItem.State? {
        // Pickup qualifies only in PartialReady, and express courier only in SearchForCourier,
        // CourierPickUp or CourierShipping. No other delivery type ever shows this notification,
        // even when the order is partial.
        val correctOrderStatus = when {
            order.deliveryGlobalType.isPickup() -> order.orderStatus is OrderStatus.PartialReady
            order.deliveryGlobalType.isExpressCourier() -> order.orderStatus in listOf(
                OrderStatus.SearchForCourier,
                OrderStatus.CourierPickUp,
                OrderStatus.CourierShipping
            )
            else -> false
        }

        return if (correctOrderStatus && order.isPartialOrder) {
            // The plural is chosen by allCount and filled with the available count and the total;
            // for example, 10 items with 3 unavailable give 7 of 10.
            val orderSizeWithoutUnavailable = order.allCount - order.unavailableCount
            val costsReturnedToMessage = getRefundMessage(order)

            // The delivery type is checked again here, and an express-courier order gets the
            // courier text only if isCourier also holds; otherwise it gets the default text. When
            // a refund message exists, it is appended after a period and an HTML line break. The
            // caption is marked isHtml so that the break renders.
            val text = when {
                order.deliveryGlobalType.isPickup() -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.partial_order_instore_and_pickup_issue_text)
                order.deliveryGlobalType.isCourier() -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.partial_order_courier_and_express_issue_text)
                else -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.partial_order_default_issue_text)
            } + costsReturnedToMessage?.let { ".<br>$costsReturnedToMessage" }.orEmpty()

            // The outer state uses the caller's padding, while the inner notification uses a fixed
            // preset. buttonItem is null because the cancel action is in the inner link.
            NotificationWithButtonItem.State(
                id = "partial_issue_notification_${order.code}",
                notificationItem = NotificationItem.State(
                    id = "partial_issue_${order.code}",
                    title = TextValueState(
                        resManager.getQuantityString(
                            ru.melvilor.dmbonus.zoo.R.plurals.partial_order_issue_title,
                            order.allCount,
                            orderSizeWithoutUnavailable,
                            order.allCount
                        )
                    ),
                    caption = TextValueState(text, style = TextStyleToken.Regular.f100.plus(ColorToken.Text.primary), isHtml = true),
                    size = NotificationItem.Size.Medium,
                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention),
                    fill = NotificationItem.Fill.BaseLight,
                    paddings = DpRectPresets.presetRect001,
                    link = TextValueState(resManager.getString(ru.melvilor.dmbonus.zoo.R.string.cancel_order)),
                    onClickableClick = ClickActionHandler(cancelOrder, order)
                ),
                buttonItem = null,
                padding = padding
            )
        } else {
            null
        }
    }
}
