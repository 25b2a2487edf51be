/*
 * Function object that moves input focus to focusRequester each time it is invoked.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.ui.focus.FocusRequester

class FocusRequestAction(
    private val focusRequester: FocusRequester
) : Function0<Unit> {
    override fun invoke() {
        focusRequester.requestFocus()
    }
}
