/*
 * Turns search suggestion data into recycler items, publishes them through a read-only state flow,
 * and navigates when those items are clicked. Both handle methods pass the query and suggestions
 * to the mapper, together with references to this class's click handlers, so the items it builds
 * call back here. Each handle method stores the mapped list and returns its size. The view model
 * must be assigned before any handle or click call, because the shop type, category prefix and
 * view type are read from it.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.model.searchsuggestion.SearchSuggestion
import ru.melvilor.dmbonus.model.searchsuggestion.model.SearchSuggestionsNewModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.productsearch.core.domain.SearchSuggestionMapper
import ru.melvilor.dmbonus.utils.isZoozavrFlavor

class SuggestionDelegate(
    private val nav: Navigator,
    private val searchSuggestionMapper: SearchSuggestionMapper,
    internal val buildConfigProvider: BuildConfigProvider,
) {
    /**
     * Being lateinit, any read before assignment throws UninitializedPropertyAccessException; both
     * handle methods and the brand and category handlers read it.
     */
    lateinit var baseGoodsListViewModel: BaseGoodsListViewModel
    /**
     * Read when a click happens rather than when items are built, so changing it affects items
     * already on screen.
     */
    var express = false
    private val _suggestionViewState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val suggestionViewState = _suggestionViewState.asStateFlow()

    private fun brandClicked(brand: Brand, position: Int? = null, type: Analytics.SuggestionType2? = null) {
        nav.openGoodsList(
            GoodsFilter(initialBrandId = brand.id),
            categoryPreffix = baseGoodsListViewModel.categoryPreffix,
            from = Analytics.GoodsViewFrom.SEARCH_HISTORY_ITEM(0),
            express = express,
        )
    }
    /**
     * Has the signature the newer mapper's brand callback takes; the id is not forwarded, so
     * navigation depends only on the brand.
     */
    internal fun brandClickedNew(id: String, brand: Brand, position: Int? = null, type: Analytics.SuggestionType2? = null) {
        brandClicked(brand, position, type)
    }
    internal fun categoryClicked(category: Category) {
        nav.openCategory(
            category = category,
            from = Analytics.GoodsViewFrom.SEARCH_HISTORY_ITEM(0),
            express = express,
            viewType = baseGoodsListViewModel.viewType
        )
    }
    internal fun urlClicked(url: String) {
        nav.open(url)
    }

    fun clearSuggestionViewState() {
        _suggestionViewState.value = listOf()
    }

    fun handleSuggestionsViewState(
        searchQuery: String?,
        detectumSuggestions: List<SearchSuggestion>,
        adsSuggestions: List<SearchSuggestion>,
    ): Int {
        // A null query skips the mapper and publishes an empty list, making the result 0. Shop
        // type comes from the current filter; if the filter or its shop type is null, the build
        // flavor decides: ZOOZAVR for that flavor, otherwise DETSKY_MIR.
        _suggestionViewState.value = searchQuery?.let {
            searchSuggestionMapper.mapSuggestions(
                searchQuery = searchQuery,
                detectumSuggestions = detectumSuggestions,
                ads = adsSuggestions,
                ::categoryClicked,
                ::brandClicked,
                baseGoodsListViewModel.goodsFilter?.shopType ?:
                (if (isZoozavrFlavor(buildConfigProvider)) ShopType.ZOOZAVR else ShopType.DETSKY_MIR),
            )
        } ?: emptyList()

        // Returns the count just published, for example 3 when the mapper yields three items.
        return _suggestionViewState.value.size
    }

    fun handleSuggestionsViewStateNew(
        searchQuery: String?,
        suggestions: SearchSuggestionsNewModel,
    ): Int {
        // Uses the same null-query and shop type rules as the older method, but this mapper also
        // receives the URL handler.
        _suggestionViewState.value = searchQuery?.let {
            searchSuggestionMapper.mapSuggestionsNew(
                searchQuery = searchQuery,
                suggestions = suggestions,
                ::categoryClicked,
                ::brandClickedNew,
                ::urlClicked,
                baseGoodsListViewModel.goodsFilter?.shopType ?:
                (if (isZoozavrFlavor(buildConfigProvider)) ShopType.ZOOZAVR else ShopType.DETSKY_MIR),
            )
        } ?: emptyList()

        return _suggestionViewState.value.size
    }

}
