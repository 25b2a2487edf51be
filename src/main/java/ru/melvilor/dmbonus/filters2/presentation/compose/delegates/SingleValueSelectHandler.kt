/*
 * Apply action of the single sheet: it reads selectedKeys at click time and stores the first key
 * of this filter as the session's SingleSelection, or resets the filter when there is none.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder
import ru.melvilor.dmbonus.filters2.core.domain.toSingleSelection

class SingleValueSelectHandler(
    private val singleDelegate: SingleFilterDelegate,
    private val filterSession: FilterStateHolder,
    private val filter: FilterWithUniqueId,
) : () -> Unit {
    override fun invoke() {
        // LinkedHashSet iteration makes the earliest inserted matching key win.
        val singleValueFilterKeys = singleDelegate.selectedKeys.find { it.valueKey == filter.id }
        if (singleValueFilterKeys != null) {
            filterSession.updateFilter(singleValueFilterKeys.toSingleSelection())
        } else {
            filterSession.resetFilter(filter.id)
        }
    }
}
