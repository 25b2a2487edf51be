/*
 * Saves the given orders as ready orders through the holder's use case when invoked as a suspend
 * lambda.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.utils.CallerFinder

class SaveActiveOrdersLambda(val holder: OrdersBlockPresenter, val orders: List<Order>): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            holder.updateCacheActiveOrdersUseCase.saveReadyOrders(orders)
        } catch (e: Throwable) {
            // Any Throwable is reported here rather than rethrown, so the invoking coroutine does
            // not fail.
            holder.exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
        }
    }
}
