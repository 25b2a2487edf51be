/*
 * Declares how to open the vaccination editor for one pet, given its identifier and prepared
 * screen data.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.nav

import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationScreenData

interface VaccinationEditorNavigator {

    fun openVaccinationEditor(petId: String, args: VaccinationScreenData)
}
