/*
 * Bundles the dependencies that the clear, load and save actions reach through their repository
 * field. These are the DAO, two mappers whose gson and exceptionsProcessor do the JSON work, the
 * preferences holder and a coroutine dispatcher.
 */
package ru.melvilor.dmbonus.cacheactiveorders.impl.data

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.cacheactiveorders.api.data.db.CacheActiveOrdersDao
import ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersGsonMapper
import ru.melvilor.dmbonus.cacheactiveorders.impl.data.mapper.ActiveOrdersJsonMapper
import ru.melvilor.dmbonus.preferences.AppPreferences

class ActiveOrdersCache(
    val dao: CacheActiveOrdersDao,
    val ordersToEntitiesMapper: ActiveOrdersJsonMapper,
    val entitiesToOrdersMapper: ActiveOrdersGsonMapper,
    val dmPreferences: AppPreferences,
    val ioDispatcher: CoroutineDispatcher
)
