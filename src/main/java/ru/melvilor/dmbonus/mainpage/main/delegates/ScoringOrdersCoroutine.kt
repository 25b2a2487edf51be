/*
 * Attaches the scoring delegate's state observer again. Unless the block data comes from orders,
 * it then collects the user's orders flow, reports each result to APM and passes successful order
 * lists to the survey check.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.mainpage.domain.orders.OrdersFlowUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

class ScoringOrdersCoroutine(
    private val outerController: ScoringBlockDelegate,
    private val blockData: BlocksData.BlockData.Scoring
) {

    suspend operator fun invoke() {
        val observer = outerController.stateObserver
        val stateLiveData = outerController.stateLiveDataRef
        // Removing the observer before observeForever keeps it registered once, so repeated runs
        // do not stack duplicate observers.
        stateLiveData.get().removeObserver(observer)
        stateLiveData.get().observeForever(observer)

        if (!blockData.isDataFromOrders()) {
            // The flag passed is true while the UI state has no items yet.
            val ordersUseCase = outerController.getAllUserOrdersInteractor.execute(
                OrdersFlowUseCase.OrdersParams(outerController.uiState.value.items.isEmpty()),
                GeneralExceptionHandlerParams.DEFAULT
            )
            val collector = object : FlowCollector<Result2<List<Order>>> {
                override suspend fun emit(value: Result2<List<Order>>) {
                    handleOrders(value)
                }
            }
            // Suspends until the flow completes or the coroutine is cancelled, handling each
            // emission in order.
            ordersUseCase.collect(collector)
        }
    }

    private suspend fun handleOrders(result: Result2<List<Order>>) {
        outerController.blockApmEventsProcessor.reportBlock(result, blockData)
        // Failed results are still reported but skip the survey check.
        result.getDataOrNull()?.let { outerController.checkSurvey2(it) }
    }
}
