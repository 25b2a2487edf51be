/*
 * Opens the vaccination editor in two channels: the screen data goes through the shared
 * DataMediator under a fixed key, and the pet id goes in a navigation bundle.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationScreenData
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.nav.VaccinationEditorNavigator

class PetVaccinationNavigatorImpl(
    private val exchanger: DataMediator,
    private val navigatorDelegate: NavigationHost
) : VaccinationEditorNavigator {

    override fun openVaccinationEditor(petId: String, args: VaccinationScreenData) {
        // The screen data is stored before navigating, under the VACCINATION_EDITOR_ARGS key, and
        // any reader must use that same key string.
        exchanger.setValueForKey(args, ARG_VACCINATION_EDITOR)
        val bundle = bundleOf(ARG_PET_ID to petId)

        // The global action id from PetVaccinationEditorNavRegistry is passed here as
        // destinationId.
        navigatorDelegate.navigateWithArgs(destinationId = R.id.action_global_pets_vaccination_editor, bundle)
    }

    private companion object {
        const val ARG_VACCINATION_EDITOR = "VACCINATION_EDITOR_ARGS"
        const val ARG_PET_ID = "VACCINATION_EDITOR_PET_ID"
    }
}
