/*
 * Shared state for search suggestions: the navigators that suggestion actions use, the current
 * goods list, and a flow of the suggestion list.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.productsearch.domain.SuggestionResources
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class SuggestionsState(
    val navExternal: AppNavigator,
    val navCatalog: CatalogNavigator,
    val searchSuggestionMapper: SuggestionResources,
    val buildConfigProvider: BuildConfigProvider,
    val resManager: ResourceProvider
) {
    /**
     * Null until assigned; BrandSearchNavigation then passes a null category.
     */
    var goodsListState: BaseGoodsListViewModel? = null

    val suggestionsFlow = MutableStateFlow<List<Any>>(emptyList())
    /**
     * Read-only view of suggestionsFlow: collectors start from the empty list and see each new
     * list set on the mutable flow.
     */
    val suggestions = suggestionsFlow.asStateFlow()
}
