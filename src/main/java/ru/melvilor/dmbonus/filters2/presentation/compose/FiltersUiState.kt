/*
 * Immutable state of the filters screen: load status, selection and clear flags, available product
 * count as display text, pending events, filter blocks and an optional bottom sheet.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData

internal data class FiltersUiState(
    override val uiStatus: LoadState2,
    val isHasNewSelectedFilters: Boolean,
    val isCanClearFilters: Boolean,
    val availableProductCount: String,
    val events: FiltersEvents,
    val filterBlocks: List<FilterBlock>,
    val filterBottomSheet: BottomSheetData?
) : UiStatusHolder(uiStatus)
