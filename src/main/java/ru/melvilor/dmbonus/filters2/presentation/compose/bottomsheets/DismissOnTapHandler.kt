/*
 * Pointer input handler that detects taps and passes onDismiss to an OffsetClickListener as the
 * onTap callback, so onDismiss runs on each detected tap.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class DismissOnTapHandler(
    val onDismiss: () -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = OffsetClickListener(onDismiss))
    }
}
