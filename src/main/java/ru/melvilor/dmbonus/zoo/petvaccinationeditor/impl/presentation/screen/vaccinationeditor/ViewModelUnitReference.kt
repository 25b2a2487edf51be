/*
 * No-argument function object that calls the view model's navigateBack.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor

internal class ViewModelUnitReference(private val receiver: PetVaccinationEditorViewModel) : () -> Unit {
    override fun invoke() = receiver.navigateBack()
}
