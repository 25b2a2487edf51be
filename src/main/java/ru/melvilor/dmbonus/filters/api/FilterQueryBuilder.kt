package ru.melvilor.dmbonus.filters.api

import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

/**
 * Builds the goods list request's parameters from a [GoodsFilter]: the search type, the filter
 * string ("key:value;" segments) and the sort key.
 */
interface FilterQueryBuilder {

    /**
     * The search type sent with a search; accepts a null search and may return null, unlike
     * buildFullQuery, which always returns a String.
     */
    fun buildQuery(
        searchQuery: String?,
        filter: GoodsFilter
    ): String?

    /** The filter string of the goods list request, starting with the region. */
    fun buildFullQuery(
        regionIso: String,
        filter: GoodsFilter,
        forceInitialAlias: Boolean,
        detectumQuery: String?,
        userSegment: String?,
        categoryAliases: List<String>?,
        requiredAddressDataModel: RequiredAddressDataModel?,
        filterByCategory: Boolean,
        autoFilter: Boolean,
        useToggleFilter: Boolean,
        minDiscount: Int?
    ): String

    /** The sort key of the request, e.g. "price:asc". */
    fun buildCountQuery(filter: GoodsFilter): String?
}
