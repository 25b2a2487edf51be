package ru.melvilor.dmbonus.cabinet.presentation.family

/**
 * Показывает диалог удаления пользователя из семьи.
 *
 * Связано с:
 * - [FamilyViewModel.showRemoveFamilyDialog]
 */
internal class ShowRemoveDialogRef(
    private val viewModel: FamilyViewModel,
) : () -> Unit {

    override fun invoke() {
        // Passed as the remove-dialog callback and opens the dialog on each call.
        viewModel.showRemoveFamilyDialog()
    }

}
