/*
 * A no-argument callback that opens the pet list through the delegate's navPetList, using
 * PetListArgs tagged with the CABINET_BONUS profile type.
 */
package ru.melvilor.dmbonus.bonus.presentation.delegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetListArgs

class OpenPetListAction(private val receiver: BonusCardDelegate) : Function0<Unit> {
    override fun invoke() {
        receiver.navPetList.openPetList(PetListArgs(Analytics.PetProfileType.CABINET_BONUS))
    }
}
