/*
 * Registers the vaccination editor as a navigation destination by tying the global action id and
 * the destination id to VaccinationEditorFragment.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.VaccinationEditorFragment

class PetVaccinationEditorNavRegistry : NavDestinationSource {

    /**
     * Returns exactly one destination, and its action id is the same one that
     * PetVaccinationNavigatorImpl navigates with.
     */
    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionId = R.id.action_global_pets_vaccination_editor,
            type = DmNavDestination.Type.FragmentType(VaccinationEditorFragment::class),
            destinationId = R.id.global_pets_vaccination_editor
        )
    )
}
