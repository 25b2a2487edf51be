/*
 * Fetches a goods list and, when its metadata has a filter block with an experiment, replaces the
 * filters and visible count with those of the variant the experiment selects. Every argument goes
 * unchanged to GoodsListRepository.fetchGoodsList. The experiment is then resolved through
 * FiltersFeature.coreResolver. The list comes back as a copy with the new filters, or as it was
 * fetched when no variant applies.
 */
package ru.melvilor.dmbonus.domain.goods

import ru.melvilor.dmbonus.domain.filters.FiltersFeature
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.reviews.presentation.myquestions.questions.IntToBooleanKt.intToBoolean

class GoodsListInteractor(
    private val goodsListRepository: GoodsListRepository,
    private val experimentsFiltersHelper: FiltersFeature
) {
    suspend fun applyExperimentFilters(
        query: String,
        page: Int,
        catalogId: Long,
        filters: GoodsFilter,
        storeId: String? = null,
        filterStoreTypes: Set<GoodsListRepository.GoodsListLayout>? = null,
        regionId: String? = null,
        requiredAddressThirdStage: Boolean = false,
        showUnavailable: Boolean = false,
        customParams: String? = null,
        addressData: RequiredAddressDataModel? = null,
        withHttpErrors: Boolean = false,
        withHeaders: Boolean = false,
        withDetectum: Boolean = false,
        headersStoreKey: String? = null
    ): GoodsList {
        // Arguments are passed by position in the repository's order, so reordering either
        // signature would silently misroute values of the same type, such as the nullable strings
        // or the flags.
        var goodsList = goodsListRepository.fetchGoodsList(
            query, page, catalogId, filters, storeId, filterStoreTypes, regionId, requiredAddressThirdStage,
            showUnavailable, customParams, addressData, withHttpErrors, withHeaders, withDetectum, headersStoreKey
        )

        // With no filter block there is nothing to replace, so the fetched list is returned as is.
        val filtersOld = goodsList.meta.filter
        if (filtersOld != null) {
            // Each missing piece gives Empty, which leaves the list unchanged: no experiments, no
            // experiment name, no resolved value, or no block for the chosen branch.
            val filtersFeature = when (val experiments = filtersOld.filtersExperiments) {
                null -> FiltersFeature.FilterResult.Empty
                else -> run {
                    val experimentValue = experimentsFiltersHelper.coreResolver.getExperimentValue(experiments.experimentName ?: return@run FiltersFeature.FilterResult.Empty) ?: return@run FiltersFeature.FilterResult.Empty
                    // Only an explicit true from intToBoolean selects blocksFirst, and false or
                    // null falls through to blocksSecond.
                    val isExperimentOn = intToBoolean(experimentValue) == true
                    if (isExperimentOn) {
                        val blocksFirst = experiments.blocksFirst ?: return@run FiltersFeature.FilterResult.Empty
                        FiltersFeature.FilterResult.Success(blocksFirst.filters, blocksFirst.configuration.visibleCount)
                    } else {
                        val blocksSecond = experiments.blocksSecond ?: return@run FiltersFeature.FilterResult.Empty
                        FiltersFeature.FilterResult.Success(blocksSecond.filters, blocksSecond.configuration.visibleCount)
                    }
                }
            }
            // Empty maps both values to null, so the check below skips the copy.
            val filters: List<FilterWithUniqueId?>?
            val visibleFiltersCount: Int?
            if (filtersFeature is FiltersFeature.FilterResult.Success) {
                filters = filtersFeature.filters
                visibleFiltersCount = filtersFeature.visibleCount
            } else {
                filters = null
                visibleFiltersCount = null
            }
            // The copy is made when at least one value is non-null. The filters are overwritten
            // even when null, but a null visible count keeps the old one: Success(list, null) with
            // an old count of 5 keeps 5.
            if (filters != null || visibleFiltersCount != null) {
                goodsList = goodsList.copy(
                    meta = goodsList.meta.copy(
                        filter = filtersOld.copy(
                            filters = filters,
                            configuration = filtersOld.configuration.copy(
                                visibleCount = visibleFiltersCount ?: filtersOld.configuration.visibleCount
                            )
                        )
                    )
                )
            }
        }

        return goodsList
    }
}
