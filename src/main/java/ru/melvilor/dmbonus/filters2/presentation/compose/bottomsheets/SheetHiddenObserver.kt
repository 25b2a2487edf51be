package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.material3.SheetState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

internal suspend fun SheetHiddenObserver(sheetState: SheetState, onHidden: () -> Unit) {
    // The first value is skipped, so only later changes of the sheet state are reported.
    snapshotFlow {
        // currentValue changes only once the sheet settles, so onHidden runs after the hide
        // finishes, not when it starts.
        sheetState.currentValue
    }.distinctUntilChanged().drop(1).collect(
        SheetHiddenCollector(onHidden)
    )
}
