/*
 * Uses the default bottom-sheet settings with a 62 dp expanded offset in pixels and full-screen
 * mode, rebuilt on every read.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.basepresentation.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.utils.DimensionUtils

class FiltersOneSettings : FilterOneInjectedFragment() {
    override val settings: BottomSheetDialogSettings get() = BottomSheetDialogSettings.DEFAULT.copy(expandedOffsetPx = DimensionUtils.toPx(62.dp), isFullScreen = true)
}
