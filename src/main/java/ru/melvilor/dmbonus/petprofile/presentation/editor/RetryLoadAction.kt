/*
 * Retry action that reruns the view model's initial data load.
 */
package ru.melvilor.dmbonus.petprofile.presentation.editor

internal class RetryLoadAction(private val viewModel: PetsEditorViewModel) : () -> Unit {

    override fun invoke() = viewModel.loadInitialData()
}
