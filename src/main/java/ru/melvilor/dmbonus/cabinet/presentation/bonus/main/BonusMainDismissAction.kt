/*
 * Close action that asks the view model's navigation facade to dismiss the screen, passing null.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

/**
 * Закрыть.
 */
internal class BonusMainDismissAction(private val viewModel: CabinetBonusViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navMultiFeaturesFacade.dismiss(null)
    }
}
