/*
 * Picks the color resource for an order's status label. The status is first passed through
 * OrderStatus.normalizeForNotPayedStatus and then grouped. Payment-pending and cancelling statuses
 * get note_normal, processing and shipped statuses get extra30, courier and ready statuses get
 * nice_normal, and finished statuses get base_light1.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R

class OrderStatusColorMapper {

    fun statusColor(order: Order): ColorValue.Res {
        return ColorValue.Res(
            when (OrderStatus.normalizeForNotPayedStatus(order)) {
                is OrderStatus.WaitingPayment,
                is OrderStatus.Cancelling -> R.color.note_normal
                is OrderStatus.InProcessing,
                is OrderStatus.InWork,
                is OrderStatus.UnCall,
                is OrderStatus.Confirmation,
                is OrderStatus.Shipped -> R.color.extra30
                is OrderStatus.CourierShipping,
                is OrderStatus.PartialReady,
                is OrderStatus.SearchForCourier,
                is OrderStatus.CourierPickUp,
                is OrderStatus.Ready -> R.color.nice_normal
                is OrderStatus.Cancelled,
                is OrderStatus.Returned,
                is OrderStatus.Resolved -> R.color.base_light1
            }
        )
    }

}
