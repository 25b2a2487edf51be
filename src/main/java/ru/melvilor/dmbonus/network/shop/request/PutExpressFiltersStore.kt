/*
 * Holds an optional filter that nests a store id: create builds Filter and Store from one id,
 * while createNull leaves the filter null.
 */
package ru.melvilor.dmbonus.network.shop.request

data class PutExpressFiltersStore(val filter: Filter?) {
    companion object {
        fun create(storeId: String) = PutExpressFiltersStore(Filter(Store(storeId)))
        fun createNull() = PutExpressFiltersStore(null)
    }

    data class Filter(val store: Store)

    data class Store(val id: String)
}
