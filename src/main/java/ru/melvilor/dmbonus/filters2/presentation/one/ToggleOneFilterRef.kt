/*
 * Toggles a checkbox item in goodsFilter.filtersOneSelected, ignoring states whose data is not a
 * FilterKeyIdWithType.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

class ToggleOneFilterRef(private val presenter: FiltersSecondOneViewModel) : (CheckBoxItem.State) -> Unit {
    override fun invoke(state: CheckBoxItem.State) {
        (state.data as? FilterKeyIdWithType)?.let {
            // True when no equal item is selected yet, so the click adds it; otherwise the equal
            // item is removed.
            val trueOrNot = presenter.goodsFilter.filtersOneSelected.find { _it -> _it == it } == null
            if (trueOrNot) {
                presenter.goodsFilter.filtersOneSelected.add(it)
            } else {
                presenter.goodsFilter.filtersOneSelected.remove(it)
            }
            presenter.searchFocused = false
            presenter.selectedIndex++
            presenter.buildFilterItems()
            presenter.refreshFilters()
        }
    }
}
