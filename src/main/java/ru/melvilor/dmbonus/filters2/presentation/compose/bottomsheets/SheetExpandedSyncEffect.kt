/*
 * Suspends for as long as the caller's coroutine runs. It sets expandedState to true whenever the
 * sheet's target value is not isHiddenOrHalf, and to false otherwise.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

internal suspend fun SheetExpandedSyncEffect(sheetState: SheetState, expandedState: MutableState<Boolean>) {
    snapshotFlow {
        !sheetState.targetValue.isHiddenOrHalf()
    }.collect(
        SheetExpandedCollector(expandedState)
    )
}
