/*
 * Checkbox click handler that writes the new check state into the view model's filter data and
 * starts a fresh refresh pass.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.filter

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

class CheckBoxClickListener(private val viewModel: FilterViewModel) : (CheckBoxItem.State) -> Unit {
    override fun invoke(state: CheckBoxItem.State) {
        viewModel.filterData?.let { filterData ->
            val updatedFilter = filterData.filter.let { filter ->
                filter.copy(
                    items = filter.items.map {
                        // The clicked item takes the checkbox state; in single-choice filters
                        // every other item is unchecked, while multiple-choice ones keep theirs.
                        it.copy(
                            isChecked = if (it.value == state.id) state.isSelected else if (filter.isMultiple) it.isChecked else false
                        )
                    }.toCollection(ArrayList())
                )
            }
            viewModel.filterData = (filterData.copy(
                filter = updatedFilter
            ))
            // Cancels any pass still running before launching a new one; false makes the pass
            // redraw the screen instead of applying.
            viewModel.refreshJob?.cancel()
            viewModel.refreshJob = viewModel.viewModelScope.launch {
                viewModel.refreshFilters(filterData, false)
            }
        }
    }
}
