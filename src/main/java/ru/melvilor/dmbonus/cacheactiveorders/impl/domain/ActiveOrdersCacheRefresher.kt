/*
 * For an authorized user, fetches the user's orders, keeps those in Ready or PartialReady status
 * and saves them to the active-orders cache on its IO dispatcher. Refreshes are throttled by the
 * ACTIVE_ORDER_CACHING_TIME timestamp kept in the cache's preferences.
 */
package ru.melvilor.dmbonus.cacheactiveorders.impl.domain

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.cacheactiveorders.impl.data.ActiveOrdersCache
import ru.melvilor.dmbonus.cacheactiveorders.impl.data.SaveCachedOrdersAction
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.model.order.OrderStatus

class ActiveOrdersCacheRefresher (
    private val ordersInteractor: OrdersUseCase,
    private val cacheActiveOrdersRepository: ActiveOrdersCache,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
) {
    suspend fun refreshReadyOrdersCache() {
        if (!isAuthorizedUseCase.execute()) return

        // The cache is refreshed at most once every 15 minutes
        if (TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - cacheActiveOrdersRepository.dmPreferences.preferences.getLong("ACTIVE_ORDER_CACHING_TIME", 0L)) < 15L) {
            return
        } else {
            val readyOrders = ordersInteractor.getUserOrders().filter { it.orderStatus is OrderStatus.Ready || it.orderStatus is OrderStatus.PartialReady  }

            // The filtered list is copied into an ArrayList before it is passed to the save
            // action.
            withContext(cacheActiveOrdersRepository.ioDispatcher) { SaveCachedOrdersAction(cacheActiveOrdersRepository, ArrayList(readyOrders))() }
        }
    }

}
