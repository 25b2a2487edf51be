/*
 * LiveData observer that copies every screen-arguments value it receives into the view model's
 * vaccinationData. Later steps read that field, for example VaccinationsObserver when it checks
 * the selected vaccination type code.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationScreenData

internal class VaccinationArgsObserver(
    private val viewModel: PetVaccinationEditorViewModel
) : Observer<VaccinationScreenData> {
    override fun onChanged(value: VaccinationScreenData) {
        onArgsChanged(value)
    }

    private fun onArgsChanged(args: VaccinationScreenData) = with(viewModel) {
        vaccinationData = args
    }
}
