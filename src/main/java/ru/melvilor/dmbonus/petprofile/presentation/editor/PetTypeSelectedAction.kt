/*
 * Builds a fresh draft for the chosen pet type and passes it to the view model to record and
 * render. The draft keeps the editor's original number, or 0 if there is none.
 */
package ru.melvilor.dmbonus.petprofile.presentation.editor

import ru.melvilor.dmbonus.nav.model.petprofile.PetEditorArgs
import ru.melvilor.dmbonus.petprofile.models.PetDraft
import ru.melvilor.dmbonus.petprofile.models.PetSex
import ru.melvilor.dmbonus.petprofile.models.type.TypesPetProfileModel

internal class PetTypeSelectedAction(
    private val viewModel: PetsEditorViewModel,
    private val type: TypesPetProfileModel.TypeModel
) : () -> Unit {

    override fun invoke() {
        val petDraft = PetDraft.EMPTY.copy(
            species = type,
            number = viewModel.editorArgs?.originalNumber ?: 0,
            sex = if (type.isDogOrCat()) PetSex.MALE else null
        )
        // The fresh draft replaces the initial model only in New mode; other editor args keep
        // their existing initial model.
        if (viewModel.editorArgs is PetEditorArgs.New) {
            viewModel.initialModel = petDraft
        }
        viewModel.onDraftChanged(petDraft)
        viewModel.renderDraft(petDraft)
    }
}
