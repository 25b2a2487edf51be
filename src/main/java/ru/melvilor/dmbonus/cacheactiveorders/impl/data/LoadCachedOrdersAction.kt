/*
 * Rebuilds the cached order list by reading all rows and deserializing each one's JSON with Gson,
 * in the order the DAO returns them.
 */
package ru.melvilor.dmbonus.cacheactiveorders.impl.data

import ru.melvilor.dmbonus.model.order.Order

class LoadCachedOrdersAction(private val repository: ActiveOrdersCache) {
    suspend operator fun invoke(): ArrayList<Order> {
        return repository.run {
            // fold threads one ArrayList through every row, so three rows with one malformed JSON
            // yield two orders.
            dao.selectAll().fold(arrayListOf<Order>()) { result, entity ->
                // Entries that fail to parse are logged and skipped
                runCatching {
                    entitiesToOrdersMapper.gson.fromJson(entity.jsonData, Order::class.java)
                }.onFailure { error ->
                    entitiesToOrdersMapper.exceptionsProcessor.report(error, null)
                }.getOrNull()?.let { order -> result.add(order) }
                result
            }
        }
    }
}
