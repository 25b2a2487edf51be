/*
 * Pointer input handler that requests focus on focusRequester for every tap inside the element it
 * is attached to. detectTapGestures suspends and keeps listening until the pointer input is
 * cancelled.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class FocusRequestPointerHandler(
    private val focusRequester: FocusRequester
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = { focusRequester.requestFocus() }
        )
    }
}
