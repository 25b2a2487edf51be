/*
 * Refresh action that reloads the editor's initial data through the view model.
 */
package ru.melvilor.dmbonus.petprofile.presentation.editor

internal class RefreshAction(private val viewModel: PetsEditorViewModel) : () -> Unit {

    override fun invoke() = viewModel.loadInitialData()
}
