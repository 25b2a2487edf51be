/*
 * Handles a category click from search suggestions by opening that category through the catalog
 * navigator with a fixed search-history source.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

class CategoryClickHandler(private val suggestionsState: SuggestionsState) : Function1<Category, Unit> {

    override fun invoke(item: Category) {
        // mainSearch gets the search-hint resource string, not the typed text, and only when the
        // current filter's search is non-empty. Otherwise it is null.
        suggestionsState.navCatalog.openCategory(
            category = item,
            source = Analytics.GoodsViewFrom.SEARCH_HISTORY_ITEM(0),
            mainSearch = suggestionsState.goodsListState?.goodsFilter?.search.takeIf { !it.isNullOrEmpty() }?.let {
                suggestionsState.resManager.getString(ru.melvilor.dmbonus.zoo.R.string.search_hint)
            },
            goodsViewFrom = suggestionsState.goodsListState?.productViewFrom
        )
    }
}
