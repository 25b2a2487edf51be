/*
 * Serves checkout data by sending goods queries to the goods list repository and category queries
 * to the checkout products API. Goods lookups build a GoodsFilter keyed by a category alias.
 * Category lookups build a semicolon-separated filter string and keep only non-empty categories.
 */
package ru.melvilor.dmbonus.data.checkout

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.checkout.CheckoutRepository
import ru.melvilor.dmbonus.domain.goods.GoodsListRepository
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.network.checkoutproducts.CheckoutProductsApi
import ru.melvilor.dmbonus.utils.AppConfig.BrandCode
import ru.melvilor.dmbonus.utils.isZooBuild

class CheckoutRepositoryImpl(
    private val checkoutProductsApi: CheckoutProductsApi,
    private val goodsListRepository: GoodsListRepository,
    private val buildConfigProvider: BuildConfigProvider
) : CheckoutRepository {
    /**
     * storeId becomes the category alias, and a single store filter keyed "stores:<regionId>" is
     * added. For example, region "77" gives uniqueId "stores:77" with valueId "77". view becomes
     * the query and page is fixed at 7.
     */
    override suspend fun submitCheckout(
        storeId: String,
        regionId: String,
        showAvailable: Boolean,
        availableSort: String?,
        view: String
    ) = goodsListRepository.fetchGoodsTotal(
            query = view,
            page = 7,
            filters = GoodsFilter(
                categoryAlias = storeId,
                storesSelected = mutableSetOf(
                    FilterKeyId(
                        uniqueId = "stores:$regionId",
                        valueKey = "stores",
                        valueId = regionId
                    )
                )
            ),
            showUnavailable = showAvailable,
            regionId = availableSort
        )

    /** The goods of one checkout category (its alias), at most as many as the block shows. */
    override suspend fun getCategoryProducts(alias: String): List<Goods> =
        goodsListRepository.fetchGoodsTotal(query = "", page = 7, filters = GoodsFilter(categoryAlias = alias))

    override suspend fun fetchCheckoutInfo(storeId: String, regionId: String): List<Category> {
        // For region "77" and store "s1" this gives "withregion:77;stores[].id:s1". In a zoo
        // build, ";site:" and the zoo brand code are appended.
        val filters = buildString {
            append("withregion:")
            append(regionId)
            append(";")
            append("stores[].id:")
            append(storeId)
            if (buildConfigProvider.isZooBuild()) {
                append(";")
                append("site:"+ BrandCode.ZOO.value)
            }
        }
        // Categories whose productsCount is zero or below are dropped, so a store with no counted
        // products gives an empty list.
        return checkoutProductsApi.getCheckoutProductsCategories(filters).filter { it.productsCount > 0 }
    }
}
