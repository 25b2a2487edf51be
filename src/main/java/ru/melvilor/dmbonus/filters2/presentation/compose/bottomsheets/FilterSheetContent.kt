/*
 * Draws the buttons of a filter sheet. Apply is enabled by filter.isCanApplyValues and runs a
 * SheetDismissAction built from the filter and onClose, while close calls onClose directly.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember

class FilterSheetContent(
    private val filter: BottomSheetData,
    private val onClose: () -> Unit,
) : Function2<Composer?, Int, Unit> {
    @Composable
    override operator fun invoke(composer: Composer?, changed: Int) {
        FilterButtons(
            canApplyValues = filter.isCanApplyValues,
            onApply = remember(filter, onClose) {
                // Rebuilt only when filter or onClose changes, so the apply handler stays the same
                // object across recompositions.
                SheetDismissAction(filter, onClose)
            },
            onClose = onClose,
        )
    }
}
