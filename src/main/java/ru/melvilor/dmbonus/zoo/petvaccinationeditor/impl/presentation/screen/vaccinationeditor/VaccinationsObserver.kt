/*
 * LiveData observer for the map of editable vaccination data. It stores the whole map on the view
 * model, then restores the saved state for the current screen when one matches.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper.PetVaccinationMapper

internal class VaccinationsObserver(
    private val viewModel: PetVaccinationEditorViewModel
) : Observer<Map<String, PetVaccinationMapper.MappingArgs>> {
    override fun onChanged(value: Map<String, PetVaccinationMapper.MappingArgs>) {
        onEditableDataChanged(value)
    }

    private fun onEditableDataChanged(vaccinationsEditableData: Map<String, PetVaccinationMapper.MappingArgs>) = with(viewModel) {
        // The full map is stored even when no entry matches the current key.
        editableData = vaccinationsEditableData
        // The entry is looked up under the view model's buildStorageKey(); if no entry exists,
        // state is left untouched.
        vaccinationsEditableData[buildStorageKey()]
            ?.let { recordedDataArgs ->
                if (
                    petId == recordedDataArgs.petId &&
                    vaccinationData?.selectedVaccinationTypeCode == recordedDataArgs.selectedVaccinationTypeCode
                ) {
                    // Restored only when both pet id and type code match. If vaccinationData is
                    // null, the comparison is null against the recorded code, so it passes only
                    // when the recorded code is also null.
                    state = recordedDataArgs
                }
            }
    }
}
