/*
 * Handles the fallback of a range filter sheet when apply has not run. It reads the range typed in
 * the fields and rebuilds the sheet model through RangeFilterDelegate.createFilterState, keeping
 * the original starting selection. It then passes that model to onAllFiltersClick.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData

class RangeFallbackAction(
    val changed: Ref.BooleanRef,
    val rangeProvider: CategoryClickReference,
    val delegate: RangeFilterDelegate,
    val filter: FilterWithUniqueId,
    val filterSession: FilterStateHolder,
    val selectedAtStart: FilterSelection.RangeSelection,
    val currentSelected: FilterSelection.RangeSelection,
    val onAllFiltersClick: (BottomSheetData.RangeData) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (!changed.element) {
            val value = rangeProvider.invoke()
            // The shortcut is cleared so that no tag in the rebuilt model shows as checked,
            // because a tag is checked only when it equals the selection's shortcut.
            val selection = currentSelected.copy(range = value, shortcut = null)
            onAllFiltersClick(delegate.createFilterState(filter, filterSession, selectedAtStart, selection, onAllFiltersClick))
        }
    }
}
