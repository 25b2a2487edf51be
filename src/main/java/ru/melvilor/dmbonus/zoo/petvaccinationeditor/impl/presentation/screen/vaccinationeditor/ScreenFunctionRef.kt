/*
 * Wraps the view model's back navigation as a plain function value.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor

class ScreenFunctionRef(
    private val viewModel: PetVaccinationEditorViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.navigateBack()
    }
}
