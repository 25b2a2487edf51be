/*
 * A no-argument action that opens the personal data screen through the navigator held by the given
 * BonusItemFactory.
 */
package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator

class PersonalDataReference(
    private val bonusItemFactory: BonusItemFactory
) : ()-> Unit {
    override fun invoke() {
        PersonalDataNavigator.openPersonalData(bonusItemFactory.navPersonalDataSettings)
    }
}
