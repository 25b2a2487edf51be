package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetListArgs
import ru.melvilor.dmbonus.zoo.petlist.api.nav.PetListNav

/**
 * Переход на страницу "Мои питомцы".
 * Takes the screen's pet list navigator (CabinetBonusViewModel.navPetList in the other version).
 */
class BonusMainOpenPetListAction(private val navPetList: PetListNav) : () -> Unit {
    override fun invoke() {
        // Always passes CABINET_BONUS as the profile type, whichever caller triggers it.
        val args = PetListArgs(Analytics.PetProfileType.CABINET_BONUS)
        navPetList.openPetList(args)
    }
}
