/*
 * Fetches the products of a category from CategoryApi and returns the response's categories. The
 * query strings are built with FilterQueryBuilder, and one feature flag decides whether a
 * required-address marker is sent.
 */
package ru.melvilor.dmbonus.data.category

import ru.melvilor.dmbonus.domain.categories.CategoryGoodsRepository
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.filters.api.FilterQueryBuilder
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.network.category.CategoryApi

class ProductsCategoryRepositoryImpl(
    val categoryApi: CategoryApi,
    val filtersInteractor: FilterQueryBuilder,
    private val feature: FeatureFlagManager,
) : CategoryGoodsRepository {

    /**
     * Read through a delegate from the feature flag manager; it only affects isRequiredAddress in
     * fetchGoods.
     */
    private val requiredThirdStage by feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)

    /**
     * Only whether limit is set reaches buildFullQuery, not its value. Experiments are sent only
     * for a non-empty categoryId, and isRequiredAddress is 2 only when the flag is on and an
     * address is given.
     */
    override suspend fun fetchGoods(alias: String, filter: GoodsFilter, limit: Int?, categoryId: String?, sortType: String?, requiredAddress: RequiredAddressDataModel?, locationId: String?) = categoryApi.getProductsCategories(
        searchString = categoryId,
        searchType = filtersInteractor.buildQuery(categoryId, filter),
        filter = filtersInteractor.buildFullQuery(alias, filter, limit != null, categoryId, sortType, null, requiredAddress, false, false, false, null),
        depth = locationId,
        experiments = if (categoryId.isNullOrEmpty()) null else feature.getCurrentSource(),
        isRequiredAddress = if (requiredThirdStage && requiredAddress != null) "2" else null
    ).categories
}
