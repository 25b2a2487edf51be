/*
 * Handles the apply button of a range filter sheet. It reads the range from the shared range
 * provider. If that range spans the whole filter bounds, the filter is reset; otherwise the
 * current selection is stored with the new range and its shortcut kept.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder

class RangeApplyAction(
    val changed: Ref.BooleanRef,
    val rangeProvider: CategoryClickReference,
    val minValue: Float,
    val maxValue: Float,
    val filterSession: FilterStateHolder,
    val filter: FilterWithUniqueId,
    val currentSelected: FilterSelection.RangeSelection
) : Function0<Unit> {
    override fun invoke() {
        // This flag is set first because RangeFallbackAction shares it and does nothing once it is
        // true.
        changed.element = true
        val selectedValue = rangeProvider.invoke()
        if (selectedValue.first == minValue && selectedValue.second == maxValue) {
            filterSession.resetFilter(filter.id)
        } else {
            filterSession.updateFilter(currentSelected.copy(range = selectedValue))
        }
    }
}
