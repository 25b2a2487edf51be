package ru.melvilor.dmbonus.cabinet.presentation.main

/**
 * Лямбда: открытие экрана с персональными данными.
 */
internal class OnPersonalDataClick(private val viewModel: CabinetMainViewModel): () -> Unit {
    override fun invoke() {
        // No authorization check is made here, unlike the other section handlers.
        viewModel.navPersonalDataSettings.openPersonalData()
    }
}
