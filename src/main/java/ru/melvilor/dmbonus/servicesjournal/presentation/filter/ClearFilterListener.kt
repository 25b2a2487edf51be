/*
 * Clear button handler that empties the recorded check states, unchecks every filter item and
 * launches a refresh pass that ends by applying the result and leaving the screen.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.filter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ClearFilterListener(private val viewModel: FilterViewModel) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        viewModel.checkedFilters.clear()

        viewModel.filterData?.let { filterData ->
            val updatedFilter = filterData.filter.let { filter ->
                filter.copy(
                    items = filter.items.mapTo(ArrayList()) { it.copy(isChecked = false) }
                )
            }
            viewModel.filterData = (filterData.copy(
                filter = updatedFilter
            ))
            viewModel.refreshJob?.cancel()
            // Passing true makes refreshFilters call applyFilter once the pass finishes.
            viewModel.refreshJob = viewModel.viewModelScope.launch {
                viewModel.refreshFilters(filterData, true)
            }
        }
    }
}
