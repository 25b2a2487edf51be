/*
 * Maps each OrderStatus to the coarser OrderStage used to place an order on its progress steps.
 * The function sits in a companion object, so callers need no instance.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.model.order.OrderStage
import ru.melvilor.dmbonus.model.order.OrderStatus

class OrderStatusStageMapper {
    companion object{
        fun toOrderStage(orderStatus: OrderStatus): OrderStage{
            // The when is exhaustive with no else. Note the groupings: SearchForCourier and
            // CourierPickUp both become COURIER_WAITING, CourierShipping becomes COURIER, and
            // Cancelling counts as PENDING rather than RESOLVED.
            return when(orderStatus){
                is OrderStatus.WaitingPayment,
                is OrderStatus.UnCall,
                is OrderStatus.Confirmation,
                is OrderStatus.InProcessing -> OrderStage.CREATED

                is OrderStatus.InWork,
                is OrderStatus.Cancelling -> OrderStage.PENDING

                is OrderStatus.Shipped -> OrderStage.DELIVERY

                is OrderStatus.SearchForCourier,
                is OrderStatus.CourierPickUp -> OrderStage.COURIER_WAITING

                is OrderStatus.CourierShipping -> OrderStage.COURIER

                is OrderStatus.Ready,
                is OrderStatus.PartialReady -> OrderStage.READY

                is OrderStatus.Cancelled,
                is OrderStatus.Returned,
                is OrderStatus.Resolved -> OrderStage.RESOLVED
            }
        }
    }
}
