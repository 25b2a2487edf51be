package ru.melvilor.dmbonus.data.order

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.domain.orders.model.OrderCancelPromoModel
import ru.melvilor.dmbonus.ext.orZero

/**
 * Each loader is bound to the one order given by orderGuid when it is built.
 */
class CancelPromoLoader(private val repository: OrderRepository, private val orderGuid: String) : suspend (CoroutineScope) -> OrderCancelPromoModel {

    override suspend fun invoke(scope: CoroutineScope): OrderCancelPromoModel {
        val response = repository.ordersApi.cancelPromo(orderGuid)
        // A null orderGuid in the response (or no response) becomes an empty string in the model.
        return OrderCancelPromoModel(
                response?.orderGuid.orEmpty(),
                response?.available == true,
                response?.amountPercent.orZero(),
        )
    }
}
