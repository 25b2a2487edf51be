/*
 * Builds a BottomSheetScrollConnection whose shared isAtTop state tracks the inverse of the scroll
 * state's canScrollForward.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

/**
 * Remembers a [BottomSheetScrollConnection] driven by the given scroll state.
 */
@Composable
internal fun rememberScrollEdgeState(scrollState: ScrollEdgeState): BottomSheetScrollConnection {
    // Starts true and is handed once to the remembered connection; later updates go through this
    // same state object instead of creating a new connection.
    val isAtTop = remember { mutableStateOf(true) }
    val canScroll = scrollState.canScrollForward
    
    // Keying on canScrollForward restarts collection when it changes; a true value, for example,
    // sets isAtTop to false.
    LaunchedEffect(canScroll) {
        snapshotFlow { scrollState.canScrollForward }.collect { canScrollDown ->
            isAtTop.value = !canScrollDown
        }
    }
    
    val scrollConnection = remember {
        BottomSheetScrollConnection(isAtTop)
    }
    
    return scrollConnection
}
