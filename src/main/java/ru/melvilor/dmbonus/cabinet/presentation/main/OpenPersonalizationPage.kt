/*
 * Opens a fixed personalization address through the view model's external navigator, with no
 * authorization check.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

/**
 * Лямбда: переход на страницу персонализации.
 */
internal class OpenPersonalizationPage(
    private val viewModel: CabinetMainViewModel
): () -> Unit {
    override fun invoke() {
        viewModel.navExternal.openUrl("https://bonus.shop.example/personalization")
    }
}
