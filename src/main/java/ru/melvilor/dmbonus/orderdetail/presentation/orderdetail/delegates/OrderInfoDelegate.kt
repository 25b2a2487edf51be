/*
 * Builds the order detail block that shows delivery and availability text. The screen passes in
 * the order, and OrderDeliveryTextMapper turns it into a delivery description and an availability
 * notice. Both go into a single OrderInfo state. The delegate holds no state of its own and does
 * nothing in its lifecycle hooks.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.mapper.OrderDeliveryTextMapper
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetail.ui.orderinfo.OrderInfo
import ru.melvilor.dmbonus.utils.DpRectPresets

class OrderInfoDelegate(
    private val orderDeliveryMapper: OrderDeliveryTextMapper
) : OrderDetailDelegate {

    /**
     * Always returns exactly one item, because the State passed to listOfNotNull is never null.
     */
    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData {
        return OrderDetailDelegate.ViewData(
            key = TAG,
            data = listOfNotNull(
                OrderInfo.State(
                    id = "order_info${order.code}",
                    delivery = orderDeliveryMapper.getDeliveryDescription(order = order),
                    orderInfo = orderDeliveryMapper.getAvailabilityNotice(order),
                    padding = DpRectPresets.presetRect068
                )
            )
        )
    }

    override fun bind(parent: OrderDetailActions) {}

    override fun onShow() {}

    override fun onHide() {}

    object OrderInfoDelegateTag : OrderDetailDelegate.ViewData.ViewDataMarker
    companion object {
        val TAG = OrderInfoDelegateTag
    }
}
