package ru.melvilor.dmbonus.personaldataandsettings.mapper

import ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.ReceiptsNavigationHandler

class SettingsSwitchHandler(private val settingsHandler: ReceiptsNavigationHandler) : Function2<String, Boolean, Unit> {
    override fun invoke(id: String, isSelected: Boolean) {
        // Forwards every switch change without comparing it to a previous value, and ignores the
        // id.
        settingsHandler.invoke(isSelected)
    }
}
