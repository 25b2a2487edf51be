/*
 * Navigates back first, then resets state through the view model's reset handler.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

class ResetStateReference(private val receiver: PersonalDataSettingsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.navigation.back()
        receiver.resetHandler.reset()
    }
}
