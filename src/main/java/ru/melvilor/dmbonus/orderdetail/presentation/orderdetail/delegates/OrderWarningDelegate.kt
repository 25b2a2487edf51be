/*
 * Chooses at most one warning notification for an order and returns it under warningTag. A
 * non-partial order gets the mapper's generic warning unless it is paid and cancelled, or paid and
 * returned with the returned-refund flag on. Such an order gets a refund-period or Mokka-refund
 * notice instead, unless every payment is a gift. A partial order gets an HTML refund notice only
 * when it is paid, resolved, not all-gift, has no Mokka payment and the mapper supplies text.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.model.order.PaymentsResponse
import ru.melvilor.dmbonus.orderdetail.mapper.OrderWarningNotificationMapper
import ru.melvilor.dmbonus.orderdetail.mapper.PartialOrderNotificationMapper
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OrderWarningDelegate(
    val feature: FeatureFlagManager,
    private val resManager: ResourceProvider,
    private val orderWarningMapper: OrderWarningNotificationMapper,
    private val partialOrderIssueMapper: PartialOrderNotificationMapper
) : OrderDetailDelegate {

    /**
     * With this flag off, a Returned order passes the first test below and gets the mapper warning
     * rather than a refund notice.
     */
    private val returnedRefundFlag: Lazy<Boolean> = LazyDelegates.fastLazy(ReturnedRefundFlagProvider(this))

    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData {
        var state: NotificationItem.State? = null
        // Example: a paid, non-partial Cancelled order paid by card and mokka fails the first
        // test, is not all-gift, and so gets the Mokka refund text.
        if (!order.isPartialOrder) {
            // An unpaid order always takes the mapper warning, whatever its status.
            if ((order.orderStatus !is OrderStatus.Cancelled &&
                        (!returnedRefundFlag.value || order.orderStatus !is OrderStatus.Returned)) ||
                !order.isPayed
            ) {
                state = orderWarningMapper.createWarningNotification(order, DpRectPresets.presetRect068)
            } else if (!isAllGiftPayments(order.payments)) {
                val hasMokka = hasMokkaPayment(order.payments)
                val text = if (!hasMokka) {
                    resManager.getString2(R.string.order_refund_period)
                } else {
                    resManager.getString2(R.string.order_mokka_refund)
                }
                state = NotificationItem.State(
                    id = "warning_" + order.code,
                    size = NotificationItem.Size.Medium,
                    title = TextValueState(text),
                    fill = NotificationItem.Fill.BaseLight,
                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention),
                    margins = DpRectPresets.presetRect068
                )
            }
        } else {
            val orderStatus = order.orderStatus
            if (!isAllGiftPayments(order.payments) && !hasMokkaPayment(order.payments) &&
                orderStatus is OrderStatus.Resolved && order.isPayed
            ) {
                val text = partialOrderIssueMapper.getRefundMessage(order)
                // A null message from the mapper leaves state null, so the partial order shows no
                // notice.
                if (text != null) {
                    state = NotificationItem.State(
                        id = "refund_issue_" + order.code,
                        size = NotificationItem.Size.Medium,
                        title = TextValueState(text, isHtml = true),
                        fill = NotificationItem.Fill.BaseLight,
                        leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention),
                        margins = DpRectPresets.presetRect068
                    )
                }
            }
        }
        // listOfNotNull gives an empty list when no branch set a state, so the block is still
        // returned with its tag.
        return OrderDetailDelegate.ViewData(warningTag, listOfNotNull(state))
    }

    override fun onShow() {}

    override fun onHide() {}

    override fun bind(parent: OrderDetailActions) {}

    class OrderWarningBlockTag : OrderDetailDelegate.ViewData.ViewDataMarker

    companion object {
        val warningTag = OrderWarningBlockTag()

        // true only for a non-null list whose payments are all gift ones (an empty list counts)
        @JvmStatic
        fun isAllGiftPayments(payments: List<PaymentsResponse>?): Boolean {
            return payments?.all { it.method == "gift" } ?: false
        }

        @JvmStatic
        fun hasMokkaPayment(payments: List<PaymentsResponse>?): Boolean {
            // Comparing with true turns a null list into false.
            return payments?.any { it.method == "mokka" } == true
        }
    }
}
