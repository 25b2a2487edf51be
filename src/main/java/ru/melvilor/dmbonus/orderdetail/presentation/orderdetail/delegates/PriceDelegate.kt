/*
 * Supplies the order-detail price section. buildViewData asks the payment info mapper for one
 * payment state, padded with a preset rect, and wraps it under PriceKey. The bind, show and hide
 * hooks do nothing.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.mapper.PaymentInfoMapper
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.utils.DpRectPresets

class PriceDelegate constructor(
    private val orderPriceMapper: PaymentInfoMapper
) : OrderDetailDelegate {

    object PriceKey : OrderDetailDelegate.ViewData.ViewDataMarker

    override fun bind(parent: OrderDetailActions) {}

    override fun onShow() {}

    override fun onHide() {}

    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData {
        // If the mapper returns null, listOfNotNull leaves the section with no items.
        return OrderDetailDelegate.ViewData(
            key = PriceKey,
            data = listOfNotNull(orderPriceMapper.createPaymentState(order, DpRectPresets.presetRect068))
        )
    }
}
