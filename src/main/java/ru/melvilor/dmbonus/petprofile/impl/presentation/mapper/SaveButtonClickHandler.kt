/*
 * Starts a save on a button click unless a delete is in progress.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class SaveButtonClickHandler(
    private val loading: PetsEditorMapper.Loading,
    private val onSave: EditorLoadingToggle,
) : (ButtonItem.State) -> Unit {
    override fun invoke(status: ButtonItem.State) {
        // The button state is ignored, and the save is always started with false.
        if (!loading.isLoadingDelete) onSave(false)
    }
}
