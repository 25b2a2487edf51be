/*
 * Starts a delete on a button click unless a save is in progress.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class DeleteButtonClickHandler(
    private val loading: PetsEditorMapper.Loading,
    private val onDelete: EditorActionsInvoker,
) : (ButtonItem.State) -> Unit {
    override fun invoke(status: ButtonItem.State) {
        // The button state is ignored; only the save flag decides.
        if (!loading.isLoadingSave) onDelete()
    }
}
