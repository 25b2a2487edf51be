/*
 * Groups the resource provider with the title and color mappers for order status. Its companion
 * function lists the progress stages an order goes through for its delivery type.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.OrderStage
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class OrderStatusMapper(
    val resManager: ResourceProvider,
    orderStatusStageMapper: OrderStatusStageMapper,
    internal val orderStatusTitleMapper: OrderStatusTitleMapper,
    internal val orderStatusColorMapper: OrderStatusColorMapper
){

    companion object{

        /**
         * Every list starts with CREATED and PENDING and ends with RESOLVED, and the types differ
         * only in the middle stages. For example, COURIER gives four stages: CREATED, PENDING,
         * COURIER, RESOLVED. The when is an expression with no else branch, so adding a
         * DeliveryGlobalType value will not compile until it gets a branch here.
         */
        fun stagesForDeliveryType(deliveryGlobalType: DeliveryGlobalType?): List<OrderStage>{
            return when(deliveryGlobalType){
                DeliveryGlobalType.POS,
                DeliveryGlobalType.PICKUP -> listOf(OrderStage.CREATED, OrderStage.PENDING, OrderStage.DELIVERY, OrderStage.READY, OrderStage.RESOLVED)
                DeliveryGlobalType.COURIER,
                DeliveryGlobalType.NEXTDAY -> listOf(OrderStage.CREATED, OrderStage.PENDING, OrderStage.COURIER, OrderStage.RESOLVED)
                DeliveryGlobalType.EXPRESS,
                DeliveryGlobalType.EXPRESS_COURIER,
                DeliveryGlobalType.LAST_MILE,
                DeliveryGlobalType.SUPER_EXPRESS -> listOf(
                    OrderStage.CREATED,
                    OrderStage.PENDING,
                    OrderStage.COURIER_WAITING,
                    OrderStage.COURIER,
                    OrderStage.RESOLVED)
                DeliveryGlobalType.INSTORE -> listOf(OrderStage.CREATED, OrderStage.PENDING, OrderStage.READY, OrderStage.RESOLVED)
                // A null delivery type gives an empty list instead of an error.
                null -> listOf()
            }
        }
    }
}
