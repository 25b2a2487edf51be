package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.text.input.l
import androidx.compose.runtime.c2
import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlockData

/**
 * Updates the filtered values and popular values for the current search text.
 */
private suspend fun UpdateMultipleValuesEffect(
    data: BottomSheetData.MultipleData,
    searchState: l,
    valuesState: c2<List<DmFilterMultipleBlockData>>,
    popularValuesState: c2<List<DmFilterMultipleBlockData>>
) {
    // Update filtered values
    valuesState.setValue(data.values.filterByTitle(searchState.c().b))
    // Update filtered popular values
    popularValuesState.setValue(data.popularValues.filterByTitle(searchState.c().b))
}
