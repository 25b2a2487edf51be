/*
 * Loads one page of a goods listing and prepares it for display. invoke builds the filter queries
 * through the repository's filters interactor, works out the comma-separated layout type from the
 * requested layouts and feature flags, may fetch a maximum discount, and then makes one
 * requestGoodsList call. The result is then changed in place: items and meta are filled, size
 * filters are sorted by title, gender and age ids get localized titles, and online store ids are
 * passed to the location repository.
 */
package ru.melvilor.dmbonus.data.goodslist

import java.util.Comparator
import java.util.Locale

import ru.melvilor.dmbonus.domain.goods.GoodsListRepository.GoodsListLayout
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.UniversalTotal
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.zoo.R

/**
 * Invoke wrapper
 */
class GoodsListLoadCoroutine(
    private val repository: GoodsListRepositoryImpl,
    private val searchQuery: String?,
    private val filter: GoodsFilter,
    private val searchText: String?,
    private val catalogId: String?,
    private val requiredAddressData: RequiredAddressDataModel?,
    private val zeroAvailableOnly: Boolean,
    private val gaugeCategory: Boolean,
    private val type: Set<GoodsListLayout>?,
    private val notlite: Boolean,
    private val page: Int,
    private val cacheTTL: Long,
    private val sort: String?,
    private val reloadMeta: Boolean,
    private val includeStores: Boolean,
    private val sessionId: String?
    ) {

    // Sorts size filters by their titles.
    class TitleComparator : Comparator<UniversalTotal> {
        /**
         * compareValues treats a null title as smaller than any string, so sizes with a missing
         * value or title come first, and two nulls compare equal.
         */
        override fun compare(lhs: UniversalTotal, rhs: UniversalTotal): Int {
            return compareValues(lhs.value?.title, rhs.value?.title)
        }
    }

    suspend operator fun invoke() : GoodsList {
        val resManager = repository.resManager
        val filtersInteractor = repository.filtersInteractor

        // considerFirstRequest takes the repository's newListingFlag value at the moment of this
        // call.
        val activeFilters = filtersInteractor.buildQueryWithDefaults(
                text = searchQuery,
                filter = filter,
                searchText = searchText,
                catalogId = catalogId,
                addressData = requiredAddressData,
                availableOnly = zeroAvailableOnly,
                expandFilter = gaugeCategory,
                considerFirstRequest = repository.newListingFlag.value
        )

        val totalFilters = repository.filtersInteractor.buildCountQuery(filter)
        val clearQuery = repository.filtersInteractor.buildQuery(searchText, filter)

        // With the stores flag on, STORES is added to a mutable copy of the requested layouts, so
        // the constructor's set is not changed; a null request becomes just STORES.
        val thisToLocal = if (repository.storesFilterFlag.value) {
            type?.toMutableSet()?.apply { add(GoodsListLayout.STORES) } ?: setOf(GoodsListLayout.STORES)
        } else {
            type
        }
        // notlite also adds ITEMS. The set is then joined with commas and lowercased using the
        // default locale, and a null set stays null.
        val type = (if (notlite) thisToLocal?.plus(GoodsListLayout.ITEMS) else thisToLocal)
            ?.joinToString(",")?.lowercase(Locale.getDefault())

        // The discount lookup runs only when the search text is non-empty or the segment flag is
        // on; otherwise null is sent.
        val maxDiscount = if (!searchText.isNullOrEmpty() || repository.segmentFlag.value) {
        	repository.discountRepository.getMaxDiscount()
        } else null

        // region_ids is true only when the third-stage address flag is on and address data was
        // given; reloadMeta is sent as with_empty_items.
        val result = repository.requestGoodsList(
            filterQuery = activeFilters,
            page = page,
            cacheTTL = cacheTTL,
            totalFilters = totalFilters,
            text = searchText,
            clearQuery = clearQuery,
            type = type,
            sort = sort,
            with_empty_items = reloadMeta,
            maxDiscount = maxDiscount,
            with_stores = includeStores,
            region_ids = repository.requiredAddressThirdStageFlag.value && requiredAddressData != null,

            sessionId = sessionId
        )

        // Items are filled with searchQuery, not searchText.
        result.items.forEach {
            it.fillAfter(searchQuery)
        }
        result.meta.fillAfter()


        // The sizes go into a new sorted list, and then the same list is cleared and refilled, so
        // anything that holds that list sees the new order.
        result.meta.filter?.main?.sizes?.let { sizes ->
            val sortedSizes = sizes.sortedWith(TitleComparator())
            result.meta.filter?.main?.sizes?.clear()
            result.meta.filter?.main?.sizes?.addAll(sortedSizes)
        }

        // Only the ids male and female get localized titles. Any other id is used as its own
        // title, and a null title becomes an empty string.
        result.meta.filter?.main?.gender?.forEach {
            val value = it.value ?: return@forEach
            val title = when (value.id) {
                "male" -> resManager.getString(R.string.male)
                "female" -> resManager.getString(R.string.female)
                else -> value.id
            }
            value.title = title.orEmpty()
        }

        // 72~143 and 72~144 both map to R.string._72m_143m, and 84~143 and 84~144 both map to
        // R.string._84m_143m. Unknown ids keep their id as the title.
        result.meta.filter?.main?.age?.forEach {
            val value = it.value ?: return@forEach
            val title = when (value.id) {
                "0~5"  -> resManager.getString(R.string._0m_5m)
                "0~23"  -> resManager.getString(R.string._0m_23m)
                "6~11" ->  resManager.getString(R.string._6m_11m)
                "12~35" ->  resManager.getString(R.string._12m_35m)
                "24~71" ->   resManager.getString(R.string._24m_71m)
                "24~83" ->   resManager.getString(R.string._24m_83m)
                "36~59" ->  resManager.getString(R.string._36m_59m)
                "60~83" -> resManager.getString(R.string._60m_83m)
                "72~143" ,
                "72~144" -> resManager.getString(R.string._72m_143m)
                "84~143" ,
                "84~144" -> resManager.getString(R.string._84m_143m)
                "144~216" -> resManager.getString(R.string._144m_216m)
                else  -> value.id
            }
            value.title = title.orEmpty()
        }

        // Передаём идентификаторы онлайн-магазинов в репозиторий локаций.
        result.meta.filter?.gauge?.onlineStores?.let {
            // An empty store list leaves the location repository untouched.
            val ids = it.map { it.filterKeyId.valueId }
            if (ids.isNotEmpty()) repository.locationRepository.rememberStoreIds(ids)
        }

        return result
    }
}
