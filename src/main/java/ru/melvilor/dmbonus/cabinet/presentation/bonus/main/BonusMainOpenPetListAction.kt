package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetListArgs

/**
 * Переход на страницу "Мои питомцы".
 */
class BonusMainOpenPetListAction(private val viewModel: CabinetBonusViewModel) : () -> Unit {
    override fun invoke() {
        // Always passes CABINET_BONUS as the profile type, whichever caller triggers it.
        val args = PetListArgs(Analytics.PetProfileType.CABINET_BONUS)
        viewModel.navPetList.openPetList(args)
    }
}
