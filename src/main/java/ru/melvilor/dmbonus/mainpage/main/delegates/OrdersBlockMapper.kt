package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.mapper.common.BlockResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.mainpage.mapper.OrderCarouselMapper
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItem
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockPaddingsState
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

/**
 * Turns each orders result into a MainPageResult for upstream, after APM reporting and caching
 * side effects.
 */
class OrdersBlockMapper<T>(val upstream: FlowCollector<MainPageResult>, val parentDelegate: OrdersBlockPresenter, val orders: BlocksData.BlockData.Orders) : FlowCollector<Result2<List<T>>> {
    override suspend fun emit(value: Result2<List<T>>) {

        parentDelegate.apply {
            blockApmEventsProcessor.reportBlock(value, orders)

            // Active orders are saved only when the flag is on and data is present. The save runs
            // in delegateScope, so emit does not wait for it.
            value.getDataOrNull()?.takeIf { activeOrderCachingFlag.value }
                ?.let {
                        listOrders -> delegateScope.launch { saveActiveOrders(listOrders) }
                }


            value.getDataOrNull()?.let {
                // The list goes into the exchanger on every result that has data, whether or not
                // the caching flag is on.
                listOrders -> exchanger.put("MAIN_PAGE_ORDERS_LIST", listOrders)
            }
        }

        val mappingArgs = BlockResult.CarouselBlockResult(
            value,
            orders,
            parentDelegate.screens,
            parentDelegate.ownerId,
            parentDelegate,
            parentDelegate::reloadClick,
        )
        val ordersMapper = parentDelegate.ordersMapper
        val block = mappingArgs.blockData
        val result = mappingArgs.result
        val idPrefix = mappingArgs.ownerId
        val state: RecyclerContainerItem.State? = when (result) {
            is Result2.Success -> {
                val ordersList = result.data
                val carouselState = ordersMapper.carouselMapper.map(
                    "${idPrefix}_main_page_orders_container",
                    ordersList,
                    block,
                    mappingArgs.screens,
                    mappingArgs.scrollKeeperProvider,
                    parentDelegate::onOrderClicked,
                    parentDelegate.blockKey,
                    false,
                )
                // Analytics fires on every successful emission, not once per screen.
                ordersMapper.ordersAnalytics.onOrdersMapped(block, ordersList.size)
                carouselState
            }
            is Result2.Error -> MainPageBlockMapper.createErrorState(
                "${idPrefix}_main_page_orders",
                mappingArgs.onReloadCarousel,
                OrderCarouselMapper.RELOAD_HEIGHT,
            )
            is Result2.Loading -> null
        }

        // A Loading result maps to no state, so an empty item list is emitted along with the
        // loading status.
        val items = state?.let {
            listOf(
                StandardBlockItem.State(
                    "${idPrefix}_main_page_orders",
                    it,
                    paddingsState = StandardBlockPaddingsState.Orders,
                )
            )
        } ?: emptyList()

        upstream.emit(MainPageResult(items, value.toLoadState()))
    }
}
