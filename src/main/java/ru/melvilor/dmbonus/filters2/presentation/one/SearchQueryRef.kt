/*
 * Trims the new search text, stores it as the view model's searchQuery and rebuilds filter items;
 * the other two arguments are not read.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

class SearchQueryRef(private val presenter: FiltersSecondOneViewModel) : (Boolean, String, String) -> Unit {
    override fun invoke(focused: Boolean, oldQuery: String, search: String) {
        val query = search.trim()
        presenter.searchQuery = query
        presenter.buildFilterItems()
    }
}
