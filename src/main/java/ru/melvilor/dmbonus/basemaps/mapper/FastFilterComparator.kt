/*
 * Orders store filters so that the ones counted as fast come before the rest.
 */
package ru.melvilor.dmbonus.basemaps.mapper

import kotlin.comparisons.compareValues
import ru.melvilor.dmbonus.model.store.StoreFilter

internal class FastFilterComparator(
    private val filters: List<StoreFilter>,
    private val hasFavorite: Boolean,
) : Comparator<StoreFilter> {
    override fun compare(o1: StoreFilter, o2: StoreFilter): Int {
        val aFound =  filters.find { it.id == o1.id }
        // && binds tighter than ||, so a filter counts as fast if it is listed in filters and not
        // flagged fastFilter, or if it is Favorites while hasFavorite is set.
        val aFast = aFound != null && !o1.fastFilter || hasFavorite && o1 is StoreFilter.Favorites
        val bFound = filters.find { it.id == o2.id }
        val bFast = bFound != null && !o2.fastFilter || hasFavorite && o2 is StoreFilter.Favorites
        // The arguments are swapped so true sorts first: fast o1 against non-fast o2 gives
        // compareValues(false, true), which is negative.
        return compareValues(bFast, aFast)
    }
}
