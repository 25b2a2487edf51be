package ru.melvilor.dmbonus.db.dao

import ru.melvilor.dmbonus.db.entity.order.OrderDeliveryFailedInstorePlusEntity

interface OrderDeliveryFailedInstorePlusDao {

    suspend fun insert(data: OrderDeliveryFailedInstorePlusEntity)

    /**
     * Returns null when no row has this orderId.
     */
    suspend fun getByOrderId(orderId: String): OrderDeliveryFailedInstorePlusEntity?
}
