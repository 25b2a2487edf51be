package ru.melvilor.dmbonus.cabinet.presentation.family

/**
 * Перезагружает состояние семьи.
 *
 * Связано с:
 * - [FamilyViewModel.reloadFamily]
 * - [FamilyViewModel]
 */
internal class ReloadFamilyAction(
    private val viewModel: FamilyViewModel,
) : () -> Unit {

    /**
     * Invoked as a no-argument callback; every call runs reloadFamily on the view model.
     */
    override fun invoke() {
        viewModel.reloadFamily()
    }

}
