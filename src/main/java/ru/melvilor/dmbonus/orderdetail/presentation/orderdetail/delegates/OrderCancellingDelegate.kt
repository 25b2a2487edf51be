/*
 * Adds a notification to the order detail screen while the order is being cancelled. The screen
 * calls buildViewData with the current order and gets back a ViewData keyed by this delegate's
 * tag. That ViewData holds either one notification state or an empty list. The delegate keeps no
 * state and has nothing to do in its bind, show or hide hooks.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OrderCancellingDelegate(
    private val resManager: ResourceProvider,
) : OrderDetailDelegate {

    /**
     * Reads only the order status, so the same status always gives the same result.
     */
    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData {
        val orderStatus = order.orderStatus
        // The notification is shown only while the order is being cancelled
        val state = if (orderStatus is OrderStatus.Cancelling) {
            NotificationItem.State(
                id = "id_order_status_cancelling",
                title = TextValueState(
                    value = resManager.getString(R.string.order_details_text_cancelling)
                ),
                fill = NotificationItem.Fill.BaseLight,
                leadingIcon = ImageValue.Res(
                    value = ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention
                ),
                size = NotificationItem.Size.Medium,
                margins = DpRectPresets.presetRect068
            )
        } else null
        // listOfNotNull turns a null state into an empty list, so a non-cancelling order still
        // yields a ViewData under this key with no items.
        return OrderDetailDelegate.ViewData(
            key = TAG,
            data = listOfNotNull(state)
        )
    }

    /**
     * Needs no reference to the screen's actions because the notification has no click handling
     * here.
     */
    override fun bind(parent: OrderDetailActions) {}

    override fun onShow() {}

    override fun onHide() {}

    /**
     * A singleton marker, so each ViewData this delegate builds carries the same key object.
     */
    object CancellingDelegateTag : OrderDetailDelegate.ViewData.ViewDataMarker
    companion object {
        val TAG = CancellingDelegateTag
    }
}
