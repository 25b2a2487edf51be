/*
 * Save-retry action whose only step is rerunning the view model's initial data load.
 */
package ru.melvilor.dmbonus.petprofile.presentation.editor

internal class SaveRetryAction(private val viewModel: PetsEditorViewModel) : () -> Unit {

    override fun invoke() = viewModel.loadInitialData()
}
