/*
 * Orders root catalog items by whether each one matches one of the view model's pet filters. A
 * match needs the filter's alias to equal the item's category alias and its name to equal the
 * item's tile title, with a null title compared as an empty string.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.comparisons.compareValues
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem

class RootItemTileComparator<T>(private val viewModel: ZooCatalogViewModel) : Comparator<RootCatalogItem> {

    override fun compare(o1: RootCatalogItem, o2: RootCatalogItem): Int {
        // The pet filters are scanned twice on every comparison, so a sort repeats these scans
        // many times.
        val lCategoryBookmarkName = viewModel.petFilters.any { it.alias == o2.categoryAlias && it.name == o2.tileTitle.orEmpty() }
        val rCategoryBookmarkName = viewModel.petFilters.any { it.alias == o1.categoryAlias && it.name == o1.tileTitle.orEmpty() }

        return compareValues<Boolean>(lCategoryBookmarkName, rCategoryBookmarkName)
    }

}
