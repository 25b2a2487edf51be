/*
 * Fills the main page's orders block. For an authorized user, it collects the user-orders flow
 * into the presenter's state through OrdersBlockMapper. Otherwise it sets that state to
 * MainPageResult.EMPTY.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.domain.orders.OrdersFlowUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

internal class OrdersFlowLambda(
    private val owner: OrdersBlockPresenter,
    private val orders: BlocksData.BlockData.Orders
) {

    /**
     * Function to call as if it's a lambda.
     */
    suspend operator fun invoke() {
        val lastValue = owner.ordersState
        if (owner.isAuthorizedUseCase.execute()) {
            // The params flag is true only while the current state holds no items.
            val flow = owner.getAllUserOrdersInteractor.execute(
                OrdersFlowUseCase.OrdersParams(lastValue.value.items.isEmpty()),
                GeneralExceptionHandlerParams.DEFAULT
            )

            // collect suspends until the flow completes, and each emission goes to the mapper
            // built around the presenter and this block.
            flow.collect(OrdersBlockMapper(PageStateCollector(owner), owner, orders))
        } else {
            lastValue.value = MainPageResult.EMPTY
        }
    }
}
