/*
 * Sets the view model's exit flag to true each time it is invoked.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

class ExitFlagOnHandler(private val receiver: PersonalDataSettingsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.exitFlag.value = true
    }
}
