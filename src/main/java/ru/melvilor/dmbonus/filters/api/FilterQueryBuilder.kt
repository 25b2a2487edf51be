package ru.melvilor.dmbonus.filters.api

import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

interface FilterQueryBuilder {

    /**
     * Accepts a null search and may return null, unlike buildFullQuery, which always returns a
     * String.
     */
    fun buildQuery(
        searchQuery: String?,
        filter: GoodsFilter
    ): String?

    /**
     * The whole filter query: "key:value;" segments, starting with the region.
     */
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

    fun buildCountQuery(filter: GoodsFilter): String?
}
