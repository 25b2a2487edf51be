/*
 * Radio-item click handler that toggles one filter value in the view model's goods filter, keeping
 * at most one selected value per key, then refreshes the filters.
 */
package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

class FilterValueToggle(
    private val presenter: FiltersSecondViewModel,
    private val value: FilterValueWithUniqueId
) : (RadioItem.State) -> Unit {
    override fun invoke(invoke: RadioItem.State) {
        val key = value.filterKeyIdWithType
        val valueKey = key.valueKey
        
        // Looked up before the set is rebuilt, because the filtering below also drops this key.
        val alreadySelected = presenter.goodsFilter.filtersSelected.firstOrNull { it == key }
        
        // Only one value per key may stay selected
        presenter.goodsFilter.filtersSelected = presenter.goodsFilter.filtersSelected
            .filter { it.valueKey != valueKey }
            .toMutableSet()

        // An unselected value becomes the only one for its key; clicking the selected value leaves
        // its key with nothing selected.
        if (alreadySelected == null) {
            presenter.goodsFilter.filtersSelected.add(key)
        } else {
            presenter.goodsFilter.filtersSelected.remove(key)
        }
            
        presenter.mutableEvents.value = false
        presenter.updateFilters()
    }
}
