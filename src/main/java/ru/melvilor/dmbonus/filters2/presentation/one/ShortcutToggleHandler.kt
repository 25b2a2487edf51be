/*
 * Toggles a range shortcut in the shared goodsFilter and then refreshes filters; the tag state
 * argument is not read, and a null shortcut only triggers the refresh. Deselecting removes the
 * shortcut, its range and its selected item. Selecting first clears every shortcut and selected
 * item for the same filterId, so one shortcut per filter stays active. It then sets the range and
 * adds a labelled RANGE item.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.ShortcutValue
import ru.melvilor.dmbonus.model.goods.filter.FilterType
import ru.melvilor.dmbonus.uikit.tag.TagItem

class ShortcutToggleHandler(private val presenter: FiltersSecondOneViewModel, private val shortcut: ShortcutValue?) : (TagItem.State) -> Unit {
    override fun invoke(state: TagItem.State) {
        val filterTemp = presenter.goodsFilter
        shortcut?.let {
            // contains relies on the shortcut's equality, so an equal instance counts as already
            // selected.
            if (filterTemp.filtersRangesOneShortcutSelected.contains(it)) {
                filterTemp.filtersRangesOneShortcutSelected.remove(it)
                filterTemp.filtersRangesOneSelected.remove(it.filterId)

                filterTemp.filtersOneSelected.removeAll(
                    filterTemp.filtersOneSelected.filter {
                        it.uniqueId == shortcut.uniqueId
                    }.toSet()
                )
            } else {
                filterTemp.filtersRangesOneShortcutSelected.removeAll(
                    filterTemp.filtersRangesOneShortcutSelected.filter {
                        it.filterId == shortcut.filterId
                    }.toSet()
                )
                filterTemp.filtersOneSelected.removeAll(
                    filterTemp.filtersOneSelected.filter {
                        it.valueKey == shortcut.filterId
                    }.toSet()
                )
                // An open-ended shortcut is completed from the filter's main bounds: min 100 with
                // no max and mainMax 5000 stores 100 to 5000; with both or neither set, min and
                // max are stored as they are.
                if (shortcut.min != null && shortcut.max == null) {
                    filterTemp.filtersRangesOneSelected[shortcut.filterId] = shortcut.min to shortcut.mainMax
                } else if (shortcut.min == null && shortcut.max != null) {
                    filterTemp.filtersRangesOneSelected[shortcut.filterId] = shortcut.mainMin to shortcut.max
                } else {
                    filterTemp.filtersRangesOneSelected[shortcut.filterId] = shortcut.min to shortcut.max
                }
                filterTemp.filtersRangesOneShortcutSelected.add(it)
                // The item label joins filterTitle and the shortcut title with one space.
                filterTemp.filtersOneSelected.add(FilterKeyIdWithType(
                    it.uniqueId,
                    it.filterId,
                    "${it.filterTitle} ${it.title}",
                    FilterType.RANGE.value
                ))
            }
        }
        presenter.refreshFilters()
    }
}
