/*
 * Wraps one nested Filters value, the body of a delivery filters response.
 */
package ru.melvilor.dmbonus.network.users.model.filter

data class DeliveryFiltersResponse(
    val filters: Filters
) {
    /**
     * Every field is nullable text defaulting to null, including the count-like one.
     */
    data class Filters(
        val customerStore: String? = null,
        val customerPos: String? = null,
        val customerAddress: String? = null,
        val customerAddressStore: String? = null,
        val activeFilters: String? = null,
        val filterRequestsCount: String? = null,
    )
}
