/*
 * Replaces the cached orders with the list given at construction. It clears the table, serializes
 * each order to JSON, inserts the results, then records the save time.
 */
package ru.melvilor.dmbonus.cacheactiveorders.impl.data

import ru.melvilor.dmbonus.cacheactiveorders.api.data.db.entity.CacheActiveOrderEntity
import ru.melvilor.dmbonus.model.order.Order

class SaveCachedOrdersAction(private val repository: ActiveOrdersCache,private val orders: ArrayList<Order>) {
    suspend operator fun invoke() {
        repository.run {
            dao.deleteAll()
            orders.mapNotNullTo(ArrayList<CacheActiveOrderEntity>()) { order ->
                // Orders that fail to serialize are logged and skipped
                runCatching {
                    // A null from toJson is stored as an empty string rather than dropping the
                    // order.
                    ordersToEntitiesMapper.gson.toJson(order) ?: ""
                }.onFailure { error ->
                    ordersToEntitiesMapper.exceptionsProcessor.report(error, null)
                }.getOrNull()?.let { json -> CacheActiveOrderEntity(order.code, json) }
            }.let {
                dao.insertAll(it)
            }
            // This is reached only if the insert did not throw, and the time is written even when
            // every order failed to serialize.
            System.currentTimeMillis().let {
                dmPreferences.preferences.edit().putLong(
                    "ACTIVE_ORDER_CACHING_TIME", it
                ).commit()
            }
        }
    }
}
