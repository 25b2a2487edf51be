package ru.melvilor.dmbonus.cabinet.presentation.family

/**
 * Обновляет данные семьи.
 *
 * Связано с:
 * - [FamilyViewModel.refreshFamily]
 * - [FamilyViewModel]
 */
internal class RefreshFamilyAction(
    private val viewModel: FamilyViewModel,
) : () -> Unit {

    override fun invoke() {
        // Invoked as a no-argument callback; every call runs refreshFamily on the view model.
        viewModel.refreshFamily()
    }

}
