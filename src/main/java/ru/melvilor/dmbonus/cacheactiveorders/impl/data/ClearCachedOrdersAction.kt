/*
 * Deletes every cached order row through the shared DAO; the stored caching time is not reset.
 */
package ru.melvilor.dmbonus.cacheactiveorders.impl.data

class ClearCachedOrdersAction(private val repository: ActiveOrdersCache) {
    suspend operator fun invoke() {
        repository.dao.deleteAll()
    }
}
