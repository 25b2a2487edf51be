/*
 * Holds delivery filter values nested under one filters object; every value is an optional string.
 */
package ru.melvilor.dmbonus.model.transport.filter

data class DeliveryFiltersDto(
    val filters: Filters
) {

    /**
     * Each field defaults to null, so a caller can set any subset of filters and leave the rest
     * out.
     */
    data class Filters(
        val customerStore: String? = null,
        val customerPos: String? = null,
        val customerAddress: String? = null,
        val customerAddressStore: String? = null,
        val activeFilters: String? = null
    )
}
