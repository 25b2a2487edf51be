/*
 * Keeps the phone screen's checkbox flag in step with the checkbox's selection state.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

class CheckBoxStateHandler(private val screen: AuthEnterPhoneViewModel) : Function1<CheckBoxItem.State, Unit> {
    override fun invoke(state: CheckBoxItem.State) {
        // Only the flag is stored here; nothing is recomputed or emitted.
        screen.phoneContentDelegate.checkBoxSelected = state.isSelected
    }
}
