/*
 * Supplies the pickup area hint block of the order detail screen. buildViewData asks the mapper
 * for a hint with zero padding and wraps it under STATE_KEY. Because of listOfNotNull, a null hint
 * gives ViewData with an empty list. The lifecycle methods and bind do nothing.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.mapper.PickupAreaHintMapper
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate.ViewData
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate.ViewData.ViewDataMarker
import ru.melvilor.dmbonus.utils.DpRectPresets

class OrderHintDelegate(
    val orderPickupAreaMapper: PickupAreaHintMapper,
) : OrderDetailDelegate {

    class OrderHintStateKey : ViewDataMarker
    companion object {
        /**
         * One key instance shared by every OrderHintDelegate.
         */
        val STATE_KEY = OrderHintStateKey()
    }

    override fun bind(parent: OrderDetailActions) {}

    override fun buildViewData(order: Order) = ViewData(
        key = STATE_KEY,
        data = listOfNotNull(
            orderPickupAreaMapper.buildPickupHint(
                order = order,
                dmPadding = DpRectPresets.p0
            )
        ),
    )

    override fun onShow() {}
    override fun onHide() {}
}
