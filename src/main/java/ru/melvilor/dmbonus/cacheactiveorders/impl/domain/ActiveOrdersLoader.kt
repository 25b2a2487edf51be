/*
 * Returns cached ready orders for an authorized user and an empty list otherwise. The cache's age
 * comes from the ACTIVE_ORDER_CACHING_TIME preference, and both clearing and loading run on the
 * cache's IO dispatcher.
 */
package ru.melvilor.dmbonus.cacheactiveorders.impl.domain

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.cacheactiveorders.impl.data.ActiveOrdersCache
import ru.melvilor.dmbonus.cacheactiveorders.impl.data.ClearCachedOrdersAction
import ru.melvilor.dmbonus.cacheactiveorders.impl.data.LoadCachedOrdersAction
import ru.melvilor.dmbonus.model.order.Order

class ActiveOrdersLoader (
    private val cacheActiveOrdersRepository: ActiveOrdersCache,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
) {
    suspend fun loadCachedActiveOrders(): List<Order> {
        if (!isAuthorizedUseCase.execute()) {
            return emptyList()
        }
        // A cache older than a week is dropped instead of being returned
        return if (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - cacheActiveOrdersRepository.dmPreferences.preferences.getLong("ACTIVE_ORDER_CACHING_TIME", 0L)) > 7L) {
            withContext(cacheActiveOrdersRepository.ioDispatcher) { ClearCachedOrdersAction(cacheActiveOrdersRepository)() }
            // The result of the clear is not used, and this branch always returns an empty list.
            emptyList()
        } else {
            withContext(cacheActiveOrdersRepository.ioDispatcher) { LoadCachedOrdersAction(cacheActiveOrdersRepository)() }
        }
    }
}
