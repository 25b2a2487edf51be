/*
 * Tag click handler for a range shortcut: it toggles the shortcut in the view model's goods
 * filter, keeping the shortcut set, the range map and the selected entries consistent, then
 * applies the configuration and refreshes filters.
 */
package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.ShortcutValue
import ru.melvilor.dmbonus.model.goods.filter.FilterType
import ru.melvilor.dmbonus.uikit.tag.TagItem

class ShortcutValueToggle(
    private val presenter: FiltersSecondViewModel,
    private val shortcut: ShortcutValue
) : (TagItem.State) -> Unit {
    override fun invoke(invoke: TagItem.State) {
        with(presenter.goodsFilter) {
            // Deselect: drop the shortcut, its range and every selected entry with its unique id.
            if (filtersRangesShortcutSelected.contains(shortcut)) {
                filtersRangesShortcutSelected.remove(shortcut)
                filtersRangesSelected.remove(shortcut.filterId)
                filtersSelected.removeAll(filtersSelected.filter {
                    it.uniqueId == shortcut.uniqueId
                }.toSet())
            } else {
                // Select: first clear other shortcuts and selected entries for the same filter, so
                // one shortcut per filter stays active.
                filtersRangesShortcutSelected.removeAll(filtersRangesShortcutSelected.filter { it.filterId == shortcut.filterId }.toSet())
                filtersSelected.removeAll(filtersSelected.filter { it.valueKey == shortcut.filterId }.toSet())
                // An open-ended shortcut borrows the filter's own bound, e.g. min 100 without max
                // gives (100, mainMax).
                if (shortcut.min != null && shortcut.max == null) {
                    filtersRangesSelected[shortcut.filterId] = Pair(shortcut.min, shortcut.mainMax)
                } else if (shortcut.min == null && shortcut.max != null) {
                    filtersRangesSelected[shortcut.filterId] = Pair(shortcut.mainMin, shortcut.max)
                } else {
                    // Both bounds set, or both null, are stored as they are.
                    filtersRangesSelected[shortcut.filterId] = Pair(shortcut.min, shortcut.max)
                }
                filtersRangesShortcutSelected.add(shortcut)
                // A RANGE entry titled from the filter and shortcut titles shows the shortcut
                // among selected filters.
                filtersSelected.add(
                    FilterKeyIdWithType(
                        shortcut.uniqueId,
                        shortcut.filterId,
                        "${shortcut.filterTitle} ${shortcut.title}",
                        FilterType.RANGE.value
                    )
                )
            }
        }
        presenter.applyFiltersConfiguration()
        presenter.mutableEvents.value = false
        presenter.updateFilters()
    }
}
