/*
 * Request body carrying an optional filter: create wraps a store id as Filter(Store(id)), while
 * createNull leaves filter null.
 */
package ru.melvilor.dmbonus.network.users.model.requests

data class PutExpressFiltersStoreRequest(
    val filter: Filter?,
) {
    companion object {
        /**
         * The id is passed through unchecked, so an empty or blank string still produces a
         * non-null filter.
         */
        fun create(storeId: String): PutExpressFiltersStoreRequest {
            return PutExpressFiltersStoreRequest(
                filter = Filter(
                    store = Store(
                        id = storeId
                    )
                )
            )
        }

        fun createNull(): PutExpressFiltersStoreRequest {
            return PutExpressFiltersStoreRequest(filter = null)
        }
    }

    data class Filter(
        val store: Store,
    )

    data class Store(
        val id: String,
    )
}
