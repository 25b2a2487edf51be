/*
 * A suspend block that clears focus through the given FocusManager unless keepFocus is true; the
 * scope argument is not used.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope

class ClearFocusSuspend(
    val keepFocus: Boolean,
    val focusManager: FocusManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!keepFocus) {
            focusManager.clearFocus()
        }
    }
}
