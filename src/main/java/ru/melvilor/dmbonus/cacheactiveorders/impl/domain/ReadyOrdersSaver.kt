/*
 * Keeps only the Ready and PartialReady orders from a given list and stores them through the save
 * action on the cache's IO dispatcher. Unlike the refresher, it does no authorization or timing
 * check.
 */
package ru.melvilor.dmbonus.cacheactiveorders.impl.domain

import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.cacheactiveorders.impl.data.ActiveOrdersCache
import ru.melvilor.dmbonus.cacheactiveorders.impl.data.SaveCachedOrdersAction
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus

class ReadyOrdersSaver(
    private val cacheActiveOrdersRepository: ActiveOrdersCache,
) {

    suspend fun saveReadyOrders(list: List<Order>) {
        // An empty input, or one with no ready orders, still leads to a save with an empty list.
        val readyOrders = list.filter { it.orderStatus is OrderStatus.Ready || it.orderStatus is OrderStatus.PartialReady }

        withContext(cacheActiveOrdersRepository.ioDispatcher) { SaveCachedOrdersAction(cacheActiveOrdersRepository, ArrayList(readyOrders))() }
    }

}
