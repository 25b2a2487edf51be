/*
 * Passes only the new switch position to the callback and drops the item id.
 */
package ru.melvilor.dmbonus.personaldataandsettings.mapper


class SettingsSwitchHandler(private val onClick: (Boolean) -> Unit) : Function2<String, Boolean, Unit> {
    override fun invoke(id: String, isSelected: Boolean) {
        onClick(isSelected)
    }
}
