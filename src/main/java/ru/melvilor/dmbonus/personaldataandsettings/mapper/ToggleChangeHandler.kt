/*
 * Reports a settings switch change only when the new position differs from the value captured at
 * construction. The item id is ignored.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper

import ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.SettingsChangedHandler

class ToggleChangeHandler(private val initialValue: Boolean, private val handler: SettingsChangedHandler) : Function2<String, Boolean, Unit> {
    override fun invoke(id: String, isSelected: Boolean) {
        if (initialValue != isSelected) {
            handler.invoke(isSelected)
        }
    }
}
