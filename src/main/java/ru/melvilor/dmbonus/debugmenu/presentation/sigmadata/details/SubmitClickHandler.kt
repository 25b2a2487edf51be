/*
 * A click action that sends the current name and value to onSubmit and then empties both states
 * and clears focus, so the form resets only after the callback returns normally.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class SubmitClickHandler(
    val onSubmit: (String, String) -> Unit,
    val focusManager: FocusManager,
    val nameState: MutableState<String>,
    val valueState: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        onSubmit.invoke(nameState.value, valueState.value)
        nameState.value = ""
        valueState.value = ""
        focusManager.clearFocus()
    }
}
