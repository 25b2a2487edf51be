/*
 * Reads cached active orders from the delegate's use case and maps them with the carousel mapper
 * for the main page screen. The mapper gets fixed ids, no block, no callback and no group name,
 * and skeleton is off. The delegate itself serves as the scroll keeper provider.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockPaddingsState
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Loads the cached active orders and publishes them as a single standard block;
 * on failure the error is reported and the current state is left unchanged.
 */
internal class LoadCacheOrdersLambda(
    private val delegate: ActiveOrdersDelegate
) {
    suspend operator fun invoke() {
        // opsItems is null only when loading or mapping threw, which skips the state update. A
        // null mapper result instead yields an empty list, and that list replaces the published
        // orders.
        val opsItems = try {
            val activeOrders = delegate.cachedOrdersUseCase.loadCachedActiveOrders()
            delegate.orderCarouselMapper.mapToRecyclerState(
                recyclerContainerId = "cache_orders_recycler_container",
                orders = activeOrders,
                ordersBlock = null,
                mainPageScreens = MainPageScreens.MAIN_PAGE,
                scrollKeeperProvider = delegate,
                orderDetailsClickCallback = null,
                orderGroupName = null,
                isSkeleton = false,
            )?.let {
                listOf(
                    StandardBlockItem.State(
                        "cache_orders_standard_item",
                        it,
                        paddingsState = StandardBlockPaddingsState.Orders,
                    )
                )
            } ?: emptyList()
        } catch (throwable: Throwable) {
            // The throwable is reported along with the caller that CallerFinder locates.
            delegate.exceptionHandler.reportError(
                throwable,
                CallerFinder.findCaller(),
                true,
                true
            )
            null
        }
        opsItems?.let { delegate.ordersState.value = it }
    }
}
