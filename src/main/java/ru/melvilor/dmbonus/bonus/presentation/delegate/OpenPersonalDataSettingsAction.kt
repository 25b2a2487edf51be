/*
 * A no-argument callback that calls openPersonalData on the held PersonalDataNavigator each time
 * it runs.
 */
package ru.melvilor.dmbonus.bonus.presentation.delegate

import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator

class OpenPersonalDataSettingsAction(private val receiver: PersonalDataNavigator) : Function0<Unit> {
    override fun invoke() {
        receiver.openPersonalData()
    }
}
