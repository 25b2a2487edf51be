package ru.melvilor.dmbonus.filters2.presentation.compose

// Removes the filter bottom sheet from the state.
class ClearFiltersReducer : (FiltersUiState) -> FiltersUiState{
    /**
     * Other fields, including selected filters, are kept as they were.
     */
    override fun invoke(oldState: FiltersUiState): FiltersUiState  = oldState.copy(
        filterBottomSheet = null,
    )
}
