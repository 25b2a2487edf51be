/*
 * Lets the order detail screen refresh the orders list through OrderDetailReloadable. showError
 * cancels any running loadJob and loads the page held in infinityLiveData again, while reload asks
 * dataLoadDelegate for its currentPage.
 */
package ru.melvilor.dmbonus.orderslist.presentation.page

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.orderdetailapi.OrderDetailReloadable

internal class PageRefresher(private val page: OrdersListViewModel) : OrderDetailReloadable {

    /**
     * Does the same steps as OrdersPageActions.loadCurrentPage: cancel the current loadJob, then
     * launch a load of the infinityLiveData page.
     */
    override fun showError() {
        page.loadJob?.cancel()
        page.loadJob = page.getDelegateScope()
            .launch {
                page.loadOrders(page.infinityLiveData.value?.page.orZeroInt())
            }
    }

    override fun reload() {
        page.dataLoadDelegate.run { loadPage(currentPage) }
    }
}
