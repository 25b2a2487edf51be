/*
 * Turns each orders-loading result into one main-page block update. For every value it first
 * reports the result to the presenter's APM reporter. It also starts a save of active orders when
 * caching is on, and publishes any loaded list to the exchanger. It then maps the result to a
 * carousel, an error block or nothing, and emits a MainPageResult upstream. The presenter supplies
 * the scope, mapper, screens, id, and the reload and click callbacks.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.mainpage.mapper.CarouselBlockMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockPaddingsState
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

class OrdersBlockMapper(val upstream: FlowCollector<MainPageResult>, val parentDelegate: OrdersBlockPresenter, val orders: BlocksData.BlockData.Orders) : FlowCollector<Result2<List<Order>>> {
    override suspend fun emit(value: Result2<List<Order>>) {

        parentDelegate.apply {
            blockApmEventsProcessor.reportBlock(value, this@OrdersBlockMapper.orders)

            // Saving runs in a separate coroutine on the presenter's scope, so emit does not wait
            // for it; it only starts when data is present and activeOrderCachingFlag is set.
            value.getDataOrNull()?.takeIf { activeOrderCachingFlag }
                ?.let {
                        listOrders -> delegateScope.launch(block = SaveActiveOrdersLambda(this, listOrders))
                }


            // Any success publishes the list under this key, whether or not caching is on.
            value.getDataOrNull()?.let {
                listOrders -> exchanger.setValueForKey(listOrders, "MAIN_PAGE_ORDERS_LIST")
            }
        }

        val mappingArgs = BlockResult.CarouselBlockResult(
            value,
            orders,
            parentDelegate.screens,
            parentDelegate.uuid,
            parentDelegate,
            ReloadFunction(parentDelegate),
        )
        val ordersMapper = parentDelegate.mainPageBlockOrderCarouselMapper
        val block = orders
        val result = value
        val idPrefix = mappingArgs.ownerId
        // Success yields the carousel, or null when the mapper returns none; Error yields an error
        // block whose reload goes through ReloadFunction; Loading yields null.
        val state: RecyclerContainerItem.State? = when (result) {
            is Result2.Success -> {
                val ordersList = result.data
                val carouselState = ordersMapper.orderCarouselMapper.mapToRecyclerState(
                    "${idPrefix}_main_page_orders_container",
                    ordersList,
                    block,
                    mappingArgs.screens,
                    mappingArgs.scrollKeeperProvider,
                    OrderDetailsClickReference(parentDelegate),
                    parentDelegate.blockKey,
                    false,
                )
                // A null carousel means the block is hidden and its order count is reported, e.g.
                // 3 orders give reportHiddenBlocks(block, 3).
                if (carouselState == null) ordersMapper.blockApmEventsProcessor.reportHiddenBlocks(block, ordersList.size)
                carouselState
            }
            is Result2.Error -> MainPageBlockMapper.createErrorState(
                "${idPrefix}_main_page_orders",
                mappingArgs.onReloadCarousel,
                CarouselBlockMapper.carouselHeight,
            )
            is Result2.Loading -> null
        }

        val items = state?.let {
            listOf(
                StandardBlockItem.State(
                    "${idPrefix}_main_page_orders",
                    it,
                    paddingsState = StandardBlockPaddingsState.Orders,
                )
            )
        } ?: emptyList()

        // A null state still emits with the result's load state, so upstream gets one update per
        // value, with an empty item list for Loading or a hidden carousel.
        upstream.emit(MainPageResult(items, value.toLoadState()))
    }
}
