/*
 * Loads search suggestions for a query and post-processes them for the current region.
 * Personal-price parameters are loaded first, because their user segment and show-personal-price
 * flag go into the repository request. The request also carries the current region's ISO code and
 * the build flavor. Each returned suggestion that has a product is then finished with that
 * region's ISO code.
 */
package ru.melvilor.dmbonus.domain.search

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.product.RecentProductsStore
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.model.searchsuggestion.model.SearchSuggestionsNewModel

class SearchInteractor(
    val searchHistoryRepository: RecentProductsStore,
    private val suggestionsRepository: SuggestionsRepository,
    private val regionsRepository: RegionRepository,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    private val buildConfigProvider: BuildConfigProvider,
) {

    suspend fun loadSuggestions(query: String): SearchSuggestionsNewModel {
        val params = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
        return suggestionsRepository.searchSuggestions(
            query,
            regionsRepository.getCurrentRegion().iso,
            params.userSegment,
            flavor,
            params.isShowPersonalPrice
        ).apply {
            // Because of apply, fillAfter mutates the repository's model in place and that same
            // object is returned; the region is read again for each suggestion rather than reused
            // from the request.
            suggestions.forEach {
                it.filter?.product?.fillAfter(regionsRepository.getCurrentRegion().iso)
            }
        }
    }

    /**
     * The flavor is read from the build config once, on first use, and is passed in the
     * promoPlatform position of searchSuggestions.
     */
    private val flavor by lazy {
        buildConfigProvider.flavor
    }
}
