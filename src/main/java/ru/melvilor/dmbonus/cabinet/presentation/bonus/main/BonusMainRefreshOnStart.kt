/*
 * Reloads card info for the page that the view model's page state holds at the moment of the call.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

/**
 * Обновление данных текущей страницы.
 */
internal class BonusMainRefreshOnStart(private val viewModel: CabinetBonusViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadCardInfo(viewModel.pageStateFlow.value.currentPage)
    }
}
