package ru.melvilor.dmbonus.filters.api

import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

interface FilterQueryBuilder {

    /**
     * This overload accepts a null search and may return null, unlike the one below, which always
     * returns a String.
     */
    fun buildQuery(
        searchQuery: String?,
        filter: GoodsFilter
    ): String?

    fun buildQuery(
        searchQuery: String,
        filter: GoodsFilter,
        isRating: Boolean = false,
        shortcutKey: String?,
        searchBrandId: String?,
        userSheetGroups: List<UserSheetGroup>?,
        addressData: RequiredAddressDataModel? = null,
        isFirst: Boolean = false,
        isSecond: Boolean = false,
        isThird: Boolean = false,
        limit: Int? = null
    ): String

    fun buildCountQuery(filter: GoodsFilter): String?
}
