/*
 * Handles a tap on a shortcut tag in the range filter sheet. It computes the next selection,
 * rebuilds the sheet model through RangeFilterDelegate.createFilterState with the unchanged
 * starting selection, and passes the model to onChange. Nothing is written to the filter session
 * here.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.ShortcutValue
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData

class ShortcutSelectAction(
    val selection: FilterSelection.RangeSelection,
    val shortcut: ShortcutValue,
    val minValue: Float,
    val maxValue: Float,
    val onChange: (BottomSheetData.RangeData) -> Unit,
    val delegate: RangeFilterDelegate,
    val filter: FilterWithUniqueId,
    val filterSession: FilterStateHolder,
    val selectedAtStart: FilterSelection.RangeSelection
) : Function0<Unit> {
    override fun invoke() {
        // Tapping the checked tag again clears it and restores the full bounds. Another tag takes
        // its own ends, and each missing end falls back to a bound, so bounds of 0..1000 and a
        // shortcut of 100..null give (100, 1000).
        val nextSelection = if (selection.shortcut == shortcut) {
            selection.copy(range = minValue to maxValue, shortcut = null)
        } else {
            selection.copy(range = (shortcut.min ?: minValue) to (shortcut.max ?: maxValue), shortcut = shortcut)
        }
        val filterState = delegate.createFilterState(
            filter, filterSession, selectedAtStart, nextSelection, onChange
        )
        onChange(filterState)
    }
}
