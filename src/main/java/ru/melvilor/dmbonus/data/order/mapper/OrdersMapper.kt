package ru.melvilor.dmbonus.data.order.mapper

import ru.melvilor.dmbonus.domain.orders.model.OrderListPageModel
import ru.melvilor.dmbonus.domain.orders.model.OrderMetaModel
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.order.Orders

object OrdersMapper {

    /**
     * Null counts become 0, null orders an empty list; a page mapped from the network is not a
     * cached one.
     */
    fun toDomain(orders: Orders) = with(orders) {
        OrderListPageModel(
                completed = orZeroInt(completed),
                processing = orZeroInt(processing),
                meta = OrderMetaModel(
                        total = meta?.total,
                        offset = meta?.offset,
                        limit = meta?.limit,
                        onlineOffsetId = meta?.onlineOffsetId,
                        offlineOffsetId = meta?.offlineOffsetId
                ),
                orders = this.orders.orEmpty(),
        )
    }

}
