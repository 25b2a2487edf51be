/*
 * Saves the editor's pet by creating it when the editor was opened with PetEditorArgs.New and
 * updating it for any other args, passing onSuccess through to either call.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import ru.melvilor.dmbonus.petprofile.api.domain.model.PetConstructorModel
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetEditorArgs

private suspend fun PetEditorViewModel.saveEditorBlock(pet: PetConstructorModel, onSuccess: () -> Unit) {
    val isNew = when (editorArgs) {
        is PetEditorArgs.New -> true
        else -> false
    }

    if (isNew) {
        createPet(pet, onSuccess)
    } else {
        updatePet(pet, onSuccess)
    }
}
