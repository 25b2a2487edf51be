/*
 * Loads the cached active orders, wraps them as page 1 of the orders list and merges them into the
 * paging delegate, which then reloads that page; failures are reported, not thrown.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.domain.orders.model.OrderListPageModel
import ru.melvilor.dmbonus.domain.orders.model.OrderMetaModel
import ru.melvilor.dmbonus.utils.CallerFinder

internal class OrdersFetchAction(
    private val delegate: OrdersPagingDelegate,
    private val forceRefresh: Boolean,
) {

    suspend operator fun CoroutineScope.invoke() {
        runCatching {
            val ordersForList = delegate.getCachedOrdersUseCase.loadCachedActiveOrders()
            if (forceRefresh && ordersForList.isNotEmpty()) {
                // Задержка перед показом кэшированных заказов при принудительном обновлении
                delay(3000)
            }
            // The page model is built locally with a fixed page size of 30 and a page count equal
            // to the number of cached orders, so 4 cached orders give pageCount 4.
            OrderListPageModel(
                meta = OrderMetaModel(
                    pageSize = 30,
                    pageCount = ordersForList.size,
                ),
                orders = ordersForList,
            )
        }
            .onSuccess {
                // An empty cache leaves the list as it is, so page 1 is never replaced by an empty
                // result.
                if (it.orders.isNotEmpty()) {
                    delegate.mergeOrdersPage(it, 1)
                    delegate.parentPage?.loadPage(1)
                }
            }
            .onFailure {
                delegate.errorReporter.reportError(it, CallerFinder.findCaller(), false, true)
            }
    }
}
