/*
 * Snapshots the view model's state with the given blocks and two flags derived from the session's
 * current and start filters. Nothing is cached, so each call rereads the session.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection

class FiltersStateProvider(
    val viewModel: FiltersViewModel,
    val items: List<FilterBlock>
): () -> FiltersUiState{

    /**
     * New selections exist when the filter counts differ or any entry differs from its start
     * value. Clearing is offered only if some non-category selection is set.
     */
    override fun invoke(): FiltersUiState = viewModel.stateFlow.value.copy(
        isHasNewSelectedFilters = viewModel.filterSession.startFilters.size != viewModel.filterSession.filters.size || viewModel.filterSession.filters.isNotEmpty() && viewModel.filterSession.filters.any {
            when (val new = it.value) {
                is FilterSelection.CategorySelection -> {
                    (viewModel.filterSession.startFilters[it.key] as? FilterSelection.CategorySelection)?.let {
                        // A category entry counts as changed when its alias differs, or when its
                        // start entry is absent or is not a category.
                        new.category.alias != it.category.alias
                    } ?: true
                }
                else -> {
                    // Other kinds use equality, so a key missing from the start map compares
                    // against null and counts as new.
                    new != viewModel.filterSession.startFilters[it.key]
                }
            }
        },
        isCanClearFilters = viewModel.filterSession.filters.values.any { it !is FilterSelection.CategorySelection},
        filterBlocks = items
    )
}
