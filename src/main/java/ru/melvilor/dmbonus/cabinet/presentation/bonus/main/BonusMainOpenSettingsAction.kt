/*
 * Opens the personal data settings screen through the view model's settings navigator.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

/**
 * Переход на настройки.
 */
internal class BonusMainOpenSettingsAction(private val viewModel: CabinetBonusViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navPersonalDataSettings.openPersonalData()
    }
}
