/*
 * If the view model holds a draft, this updates the loading state, renders the draft at once, and
 * then saves it asynchronously in the view model's scope.
 */
package ru.melvilor.dmbonus.petprofile.presentation.editor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ApplyDraftAction(private val viewModel: PetsEditorViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.model?.let { draft ->
            viewModel.loadingState = viewModel.loadingState.copy(false, true)
            viewModel.renderDraft(draft)
            viewModel.viewModelScope.launch {
                viewModel.saveDraft(draft)
            }
        }
    }
}
