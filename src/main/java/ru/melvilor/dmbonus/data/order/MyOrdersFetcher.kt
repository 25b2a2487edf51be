/*
 * Fetches one page of the user's orders and sends a null filter when the filter is empty.
 */
package ru.melvilor.dmbonus.data.order

class MyOrdersFetcher(private val repository: OrderRepository, val page: Int, val filter: String) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return repository.ordersApi.getMyOrdersForPersonalMainPage(page, if (filter.isEmpty()) null else filter)
    }
}
