/*
 * Performs the screen's first item build by delegating once to the view model's buildItems.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

/**
 * Первичное построение элементов экрана.
 */
internal class InitialRefreshLoop(
    private val viewModel: CabinetMainViewModel
) {
    suspend fun run() {
        viewModel.buildItems()
    }
}
