/*
 * Draws the top bar of a filter bottom sheet for one BottomSheetData value, and wires both the
 * back and close icons to be drawn with the close icon calling onClose. The header kind depends on
 * the filter's subtype. Category filters get a plain header. Single, multiple and range filters
 * get a header with a clear button whose label comes from string resources and whose enabled state
 * and click come from the filter.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData.CategoryData2
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData.MultipleData
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData.RangeData
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData.SingleData
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults
import ru.melvilor.dmbonus.uikit.compose.modalheader.DmModalHeaderDefaults
import ru.melvilor.dmbonus.uikit.compose.modalheader.DmModalHeader
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.zoo.R

class FilterModalHeader(
    private val filter: BottomSheetData,
    private val onClose: () -> Unit,
) : Function2<Composer?, Int, Unit> {
    @Composable
    override operator fun invoke(composer: Composer?, changed: Int) {
        // The when has no else branch, so a new BottomSheetData subtype will not compile until it
        // is placed in one of these cases.
        DmModalHeader(
            kind = when (filter) {
                is CategoryData2 -> DmModalHeaderDefaults.Kind.Simple
                is SingleData, is MultipleData, is RangeData -> {
                    // The clear button is disabled while isCanClearValues is false, so
                    // onClearClick can fire only when the filter reports something to clear.
                    DmModalHeaderDefaults.Kind.Button(
                        params = DmButtonNarrowDefaults.State(
                            text = stringResource(R.string.filter_appbar_one_clear_text),
                            style = DmTheme.typography.s100b,
                            size = DmButtonNarrowDefaults.Size.Large,
                            fill = DmButtonNarrowDefaults.Fill.Primary,
                            enabled = filter.isCanClearValues,
                            onClick = filter.onClearClick,
                        )
                    )
                }
            },
            titleText = filter.title,
            shouldDrawBack = true,
            shouldDrawClose = true,
            onCloseClick = onClose,
        )
    }
}
