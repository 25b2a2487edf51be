/*
 * Loads the user's orders from OrdersUseCase in two forms: createFlow builds the flow that the
 * FlowUseCase base class runs, and execute is a one-shot suspend call on the base class's
 * coroutineDispatcher that returns a Resource. Nothing is cached, so each collection or call asks
 * the interactor again.
 */
package ru.melvilor.dmbonus.mainpage.domain.orders

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class OrdersFlowUseCase(
    private val ordersInteractor: OrdersUseCase,
    generalExceptionHandlerDelegate: ErrorReporter
) : FlowUseCase<OrdersFlowUseCase.OrdersParams, List<Order>>(
    Dispatchers.IO,
    generalExceptionHandlerDelegate
) {
    class OrdersParams(val enabled: Boolean)

    override fun createFlow(parameters: OrdersParams) = flow<Result2<List<Order>>> {
        /**
         * With enabled false no Loading is emitted and collectors see only the Success value; with
         * true they get Loading, then Success.
         */
        if (parameters.enabled) emit(Result2.Loading)
        val orders = ordersInteractor.getUserOrders()
        emit(Result2.Success(orders))
    }

    /**
     * Loads the user's orders once, with no Loading state: their list, or the error that stopped
     * the load (reported as the flow form reports it).
     */
    suspend fun execute(params: Unit): Resource<List<Order>> = withContext(coroutineDispatcher) {
        try {
            Resource.Data(ordersInteractor.getUserOrders())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            Resource.Error(e)
        }
    }
}
