/*
 * No-argument function object that, when invoked, launches a LoadCategoriesBlock on the view model
 * and passes the stored action along with it.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor

internal class StateUpdateAction(
    private val viewModel: PetVaccinationEditorViewModel,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        with(viewModel) {
            // The block is built with this view model, a fixed false flag and the caller's action,
            // all passed through unchanged.
            launchBlock(
                LoadCategoriesBlock(
                    viewModel,
                    false,
                    action
                )
            )
        }
    }
}
