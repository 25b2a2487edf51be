/*
 * Button click handler that calls the close callback only when it was constructed with enabled set
 * to false; when enabled is true, a click does nothing.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone.mapper

import ru.melvilor.dmbonus.authorization.presentation.phone.PhoneCloseCallback
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class PhoneButtonClickAction(
    private val enabled: Boolean,
    private val callback: PhoneCloseCallback
) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        if (!enabled) {
            callback()
        }
    }
}
