package ru.melvilor.dmbonus.domain.goods

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

/**
 * fetchGoodsList declares no defaults, so the interactor passes every argument;
 * fetchGoodsListSorted defaults most optional ones to null or false.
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
        categoryId: String,
        page: Int,
        squareId: Long,
        filterModel: GoodsFilter,
        sortType: String?,
        itemsCount: Set<Long>?,
        braceletLocalId: String?,
        isCategories: Boolean,
        withProductDescription: Boolean,
        campaignName: String?,
        requiredAddress: RequiredAddressDataModel?,
        showAnalogues: Boolean,
        isReplace: Boolean,
        export: Boolean,
        availableInStore: String?,
    ): GoodsList

    /**
     * Загрузка списка товаров для категории с сортировкой
     */
    suspend fun fetchGoodsListSorted(
        categoryId: String,
        page: Int,
        squareId: Long,
        filterModel: GoodsFilter,
        sortType: String? = null,
        dateFrom: String? = null,
        dateTo: String? = null,
        itemsCount: Set<Long>? = null,
        showAnalogues: Boolean,
        isReplace: Boolean = false,
        campaignName: String?,
        recommendArrayBracelet: List<*>,
        requiredAddress: RequiredAddressDataModel? = null,
        campaignPriceLimit: Int? = null
    ): GoodsList


    /**
     * Загрузка всего списка товаров для категории
     */
    suspend fun fetchGoodsTotal(
        categoryId: String,
        page: Int,
        filter: GoodsFilter,
        showViewsAndMarket: Boolean,
        incoId: String?
    ): Any?
}
