/*
 * Gives payment delegates a small set of actions on OrdersListViewModel: read the loaded orders
 * and the loading flag, switch the request state between idle and progress, and reload.
 * loadCurrentPage and loadPage cancel any running loadJob before they launch a new one in the
 * delegate scope, so only the latest load keeps running.
 */
package ru.melvilor.dmbonus.orderslist.presentation.page

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.domain.orders.model.OrderListPageModel
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class OrdersPageActions constructor(
    internal val page: OrdersListViewModel
) {

    fun getOrders(): OrderListPageModel? = page.dataLoadDelegate.ordersPage
    fun isLoading(): Boolean = page.loadingStateFlow.value

    /**
     * Goes through dataLoadDelegate with its own currentPage, not through the view model's loadJob
     * like the two methods below.
     */
    fun reloadOrders() = page.dataLoadDelegate.run { loadPage(currentPage) }
    fun setIdle() { page.requestStateLiveData.value = RequestState.Idle }
    fun setProgress() { page.requestStateLiveData.value = RequestState.Progress() }

    /**
     * A null infinityLiveData value or a null page is passed through orZeroInt instead of failing.
     */
    fun loadCurrentPage() {
        page.loadJob?.cancel()
        page.loadJob = page.getDelegateScope().launch {
            page.loadOrders(page.infinityLiveData.value?.page.orZeroInt())
        }
    }

    /**
     * The parameter hides the page property, so the body uses this. and the labeled this to reach
     * the view model.
     */
    fun loadPage(page: Int) {
        this.page.loadJob?.cancel()
        this.page.loadJob = this.page.getDelegateScope().launch {
            this@OrdersPageActions.page.loadOrders(page)
        }
    }
}
