/*
 * Deletes the view model's current pet, marking delete progress and re-rendering first; with no
 * current pet, nothing happens.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class ViewModelSelectedPetReference(private val receiver: PetEditorViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.currentPet?.let { pet ->
            receiver.progressState = receiver.progressState.copy(isLoadingSave = false, isLoadingDelete = true)
            receiver.renderPet(pet)

            // Runs in viewModelScope, so clearing the view model cancels the deletion.
            receiver.viewModelScope.launch {
                receiver.deletePet(pet)
            }
        }
    }
}
