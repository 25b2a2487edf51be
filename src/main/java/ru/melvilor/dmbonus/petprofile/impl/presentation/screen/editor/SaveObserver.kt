/*
 * On each change, reads the SAVE value from the exchanger and submits the pet with true and the
 * pending action.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import androidx.lifecycle.Observer

internal class SaveObserver(private val viewModel: PetEditorViewModel) : Observer<Any> {

    override fun onChanged(t: Any) {
        viewModel.exchanger.consumeValue<Unit>("SAVE")
        viewModel.submitPet(true, viewModel.pendingAction)
    }

}
