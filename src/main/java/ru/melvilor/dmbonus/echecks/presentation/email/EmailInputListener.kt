/*
 * Handles text changes in the email field by storing the new text and rebuilding the screen items.
 */
package ru.melvilor.dmbonus.echecks.presentation.email

import ru.melvilor.dmbonus.ext.isValidEmail
import ru.melvilor.dmbonus.uikit.base.WidgetState

class EmailInputListener(private val viewModel: ECheckEmailViewModel) : Function3<Boolean, String, String, Unit> {
    override fun invoke(flag: Boolean, prev: String, inputText: String) {
        with(viewModel) {
            // Repeated identical text is ignored, and the field's error state is recomputed on a
            // change only once stateUpdated is set.
            if (email != inputText) {
                email = inputText
                if (stateUpdated) {
                    val newClear = inputText.trim()
                    inputState = if (newClear.isValidEmail() && newClear.isNotEmpty()
                    ) WidgetState.ENABLED else WidgetState.ERROR
                }
                buildScreenItems()
            }
        }
    }
}
