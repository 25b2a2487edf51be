/*
 * Resets the session filter while keeping persistent selections. It clears every selection, clears
 * goods on the filter and writes it back, restores the kept entries, and only then notifies
 * listeners.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection

internal class ResetFiltersAction(
    private val receiver: FiltersViewModel
) : () -> Unit {

    override fun invoke() {
        val session = receiver.session
        val selections = session.selections
        // selections of this kind survive the reset and are restored afterwards
        val kept = selections.filterValues { it is FilterSelection.Persistent }
        // filterValues built a separate map, so clearing selections leaves the kept entries
        // intact.
        selections.clear()
        val filter = session.getFilterCopy()
        filter.clearGoods()
        session.updateFilter(filter)
        // Restoring before the notification means listeners already see the persistent selections
        // back in place.
        selections.putAll(kept)
        session.notifyFiltersChanged()
    }

}
