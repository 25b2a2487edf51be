package ru.melvilor.dmbonus.domain.goods

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

/**
 * The goods list requests (GET products), in the form data.goodslist.GoodsListRepository writes
 * them. What each argument becomes in the request: query is the region iso the filter string
 * starts with (and the goods are filled for), page the limit, catalogId the offset, sort the sort
 * key, storeId the search string, regionId the user segment, customParams the category aliases,
 * showUnavailable show_personal_price, limit the minimal discount.
 */
interface GoodsListRepository {

    /**
     * Layout kinds a goods list can be shown in.
     */
    enum class GoodsListLayout {
        ITEMS,
        GAUGE,
        STORES
    }

    /**
     * Загрузка списка товаров для категории
     */
    suspend fun fetchGoodsList(
        query: String,
        page: Int,
        catalogId: Long,
        filters: GoodsFilter,
        storeId: String? = null,
        filterStoreTypes: Set<GoodsListLayout>? = null,
        regionId: String? = null,
        requiredAddressThirdStage: Boolean = false,
        showUnavailable: Boolean = false,
        customParams: String? = null,
        addressData: RequiredAddressDataModel? = null,
        withHttpErrors: Boolean = false,
        withHeaders: Boolean = false,
        withDetectum: Boolean = false,
        headersStoreKey: String? = null
    ): GoodsList

    /**
     * Загрузка списка товаров для категории с сортировкой
     */
    suspend fun fetchGoodsListSorted(
        query: String,
        page: Int,
        catalogId: Long,
        filters: GoodsFilter,
        sort: String? = null,
        storeId: String? = null,
        personalRecs: String? = null,
        filterStoreTypes: Set<GoodsListLayout>? = null,
        showUnavailable: Boolean = false,
        addCheckoutProducts: Boolean = false,
        regionId: String? = null,
        customParams: List<String>? = null,
        addressData: RequiredAddressDataModel? = null,
        limit: Int? = null,
    ): List<Goods>

    /**
     * Загрузка всего списка товаров для категории
     */
    suspend fun fetchGoodsTotal(
        query: String,
        page: Int,
        filters: GoodsFilter,
        showUnavailable: Boolean = false,
        regionId: String? = null,
    ): List<Goods>
}
