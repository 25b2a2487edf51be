/*
 * Builds the ordered list of step states for an order progress indicator. It first picks the stage
 * sequence for the delivery type, then walks that sequence once. Stages before the order's current
 * stage become Completed, and the current stage becomes Current, Warning or Completed depending on
 * the status subtype. Stages after it become Uncompleted. If the status's stage is not in the
 * sequence, the flag never flips and every step comes out Completed.
 */
package ru.melvilor.dmbonus.ui.orderstatusstep

import android.app.Application
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.OrderStage
import ru.melvilor.dmbonus.model.order.OrderStatus

class OrderStepsStateMapper(
    val app: Application
) {
    /**
     * Returns one state per stage, in sequence order. Example: for COURIER delivery with a status
     * whose stage is PENDING, the result is Completed(CREATED), then a state for PENDING at index
     * 2, then Uncompleted(COURIER, 3), then Uncompleted(RESOLVED, 4, last). A Cancelled or
     * Resolved status still flips the flag, so the stages after it show as Uncompleted even though
     * its own step is Completed.
     */
    fun getOrderStatus(
        currentOrderStatus: OrderStatus,
        deliveryGlobalType: DeliveryGlobalType,
        padding: BasketPadding
    ): List<OrderStatusStep.State> {
        val list = mutableListOf<OrderStatusStep.State>()
        // The Current and Warning steps show this status title, while every other step shows its
        // stage title.
        val currentOrderStatusTitle = app.getString(currentOrderStatus.title)
        val orderStageFullList: List<OrderStage> = getInitialOrderStageListForDelivery(deliveryGlobalType)

        // Becomes true once the current stage is reached; later stages are not completed yet
        var isCurrent = false
        for ((index, orderStage) in orderStageFullList.withIndex()) {
            // Numbers are 1-based for display, and Completed states carry no number.
            val itemIndex = index + 1
            // This is true only for the final step, for example index 3 of a four-stage list.
            val isLast = index == orderStageFullList.lastIndex
            val stageTitle = app.getString(orderStage.title)
            if (orderStage == currentOrderStatus.stage) {
                list.add(
                    currentOrderStatus.run {
                        when (this) {
                            is OrderStatus.Draft,
                            is OrderStatus.InProcessing,
                            is OrderStatus.InWork,
                            is OrderStatus.Shipped,
                            is OrderStatus.CourierShipping,
                            is OrderStatus.PartialReady,
                            is OrderStatus.Ready -> OrderStatusStep.State.Current(
                                itemIndex,
                                currentOrderStatusTitle,
                                isLast,
                                padding
                            )
                            is OrderStatus.Warning -> OrderStatusStep.State.Warning(
                                itemIndex,
                                currentOrderStatusTitle,
                                isLast,
                                padding
                            )
                            is OrderStatus.Cancelled,
                            is OrderStatus.Resolved -> OrderStatusStep.State.Completed(
                                stageTitle,
                                isLast,
                                padding
                            )
                        }
                    }
                )
                // The flag is set after adding, so only the stages that follow see it.
                isCurrent = true
            } else {
                list.add(
                    when {
                        isCurrent -> OrderStatusStep.State.Uncompleted(
                            itemIndex,
                            stageTitle,
                            isLast,
                            padding
                        )
                        else -> OrderStatusStep.State.Completed(
                            stageTitle,
                            isLast,
                            padding
                        )
                    }
                )
            }
        }
        return list
    }

    /**
     * A null delivery type falls through to orEmpty, which gives an empty sequence and therefore
     * an empty step list.
     */
    private fun getInitialOrderStageListForDelivery(
        deliveryGlobalType: DeliveryGlobalType?
    ): List<OrderStage> {
        return deliveryGlobalType?.run {
            when (this) {
                // Courier-style deliveries use four stages, with COURIER between PENDING and
                // RESOLVED.
                DeliveryGlobalType.SUPER_EXPRESS,
                DeliveryGlobalType.EXPRESS_COURIER,
                DeliveryGlobalType.EXPRESS,
                DeliveryGlobalType.COURIER,
                DeliveryGlobalType.NEXTDAY,
                DeliveryGlobalType.LAST_MILE -> listOf(
                    OrderStage.CREATED,
                    OrderStage.PENDING,
                    OrderStage.COURIER,
                    OrderStage.RESOLVED
                )
                // Pickup-point deliveries use five stages: a DELIVERY stage to the point, then
                // READY for collection.
                DeliveryGlobalType.POS,
                DeliveryGlobalType.PICKUP -> listOf(
                    OrderStage.CREATED,
                    OrderStage.PENDING,
                    OrderStage.DELIVERY,
                    OrderStage.READY,
                    OrderStage.RESOLVED
                )
                // In-store orders skip transport and go straight from PENDING to READY.
                DeliveryGlobalType.INSTORE -> listOf(
                    OrderStage.CREATED,
                    OrderStage.PENDING,
                    OrderStage.READY,
                    OrderStage.RESOLVED
                )
            }
        }.orEmpty()
    }
}
