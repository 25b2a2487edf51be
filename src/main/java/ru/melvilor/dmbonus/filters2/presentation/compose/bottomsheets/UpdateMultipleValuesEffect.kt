package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.text.input.TextFieldState
import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlockData
import androidx.compose.runtime.MutableState

/**
 * Updates the filtered values and popular values for the current search text.
 */
private suspend fun UpdateMultipleValuesEffect(
    data: BottomSheetData.MultipleData,
    searchState: TextFieldState,
    valuesState: MutableState<List<DmFilterMultipleBlockData>>,
    popularValuesState: MutableState<List<DmFilterMultipleBlockData>>
) {
    // Update filtered values
    valuesState.setValue(data.values.filterByTitle(searchState.text.toString()))
    // Update filtered popular values
    popularValuesState.setValue(data.popularValues.filterByTitle(searchState.text.toString()))
}
