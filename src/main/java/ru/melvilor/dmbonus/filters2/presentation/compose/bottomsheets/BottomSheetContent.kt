/*
 * Fills the filter bottom sheet by passing the sheet data to FilterSheetScaffold with top bar,
 * body and bottom bar slots, on a modifier that adds a pointer handler and makes the sheet a focus
 * target.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun BottomSheetContent(
    focusRequester: FocusRequester,
    sheetData: BottomSheetData,
    onDismiss: () -> Unit,
) {
    // focusRequester comes before focusable so the requester attaches to this focus target; the
    // bottom bar gets the same requester, while the top bar and body get onDismiss.
    FilterSheetScaffold(
        sheetData.content,
        Modifier
            .pointerInput(Unit, remember { FocusPointerHandler(focusRequester) })
            .focusRequester(focusRequester)
            .focusable(true),
        { FilterSheetTopBar(sheetData, onDismiss) },
        { FilterSheetBody(sheetData, onDismiss) },
        { FilterSheetBottomBar(sheetData, focusRequester) },
    )
}
