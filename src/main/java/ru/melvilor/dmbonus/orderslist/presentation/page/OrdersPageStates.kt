package ru.melvilor.dmbonus.orderslist.presentation.page

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.orders.model.OrderListPageModel
import ru.melvilor.dmbonus.model.order.Order

/**
 * Shows [page] of the loaded orders, or the empty state when nothing is loaded.
 */
internal fun OrdersListViewModel?.toContentOrEmpty(content: () -> OrderListPageModel?, page: Int) {
    val pageViewModel = this ?: return
    if (content() == null) {
        pageViewModel.requestStateHolder.setValue(pageViewModel.ordersListViewDataMapper.buildEmptyState())
    } else {
        pageViewModel.showOrders(page)
    }
}

/**
 * Shows [page] of the loaded orders, or the error state with a reload when nothing is loaded.
 */
internal fun OrdersListViewModel?.toContentOrError(content: () -> OrderListPageModel?, page: Int) {
    val pageViewModel = this ?: return
    if (content() == null) pageViewModel.showLoadError(page) else pageViewModel.showOrders(page)
}

/**
 * After a failed load: orders already shown keep showing with a page error under them; with none,
 * the whole page shows the error state with a reload.
 */
internal fun OrdersListViewModel?.toNoConnectionOrAbstractError(content: () -> OrderListPageModel?, page: Int) {
    val pageViewModel = this ?: return
    if (content()?.orders.isNullOrEmpty()) {
        pageViewModel.showLoadError(page)
    } else {
        pageViewModel.infinityLiveData.toPageError(page - 1, pageViewModel.infinityLiveData.value?.items)
    }
}

private fun OrdersListViewModel.showOrders(page: Int) {
    loadJob?.cancel()
    loadJob = getDelegateScope().launch { loadOrders(page) }
}

private fun OrdersListViewModel.showLoadError(page: Int) {
    requestStateHolder.showError(resManager) { dataLoadDelegate.loadPage(page) }
}

/**
 * Appends the page's order cards to [items], one per order (see [OrdersItemsCollector]).
 */
internal fun List<Order>.collectOrderItems(presenter: OrdersListViewModel, items: MutableList<RecyclerItem>, settings: OrderListPageModel) =
    OrdersItemsCollector(this, presenter, items, settings).collectItems()
