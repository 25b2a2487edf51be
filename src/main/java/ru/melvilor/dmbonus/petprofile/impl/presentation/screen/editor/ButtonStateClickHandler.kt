/*
 * Turns a button click callback, which receives the button state, into a pet submission on the
 * editor view model, ignoring that state.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.PetEditorStateMapper
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonStateClickHandler(private val viewModel: PetEditorViewModel) : (bs: ButtonItem.State) -> Unit {

    override fun invoke(bs: ButtonItem.State) {
        with(PetEditorStateMapper.EditorCallbacks) { viewModel.submitPet() }
    }

}
