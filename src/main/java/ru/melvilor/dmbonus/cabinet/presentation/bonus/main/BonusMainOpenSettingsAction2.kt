/*
 * Opens the personal data settings screen through the view model's settings navigator.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

/**
 * Переход "Настройки".
 */
internal class BonusMainOpenSettingsAction2(private val viewModel: CabinetBonusViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navPersonalDataSettings.openPersonalData()
    }
}
