package ru.melvilor.dmbonus.cabinet.presentation.main

/**
 * Лямбда: отправка клика в аналитику и переход в журнал услуг.
 */
internal class OnServicesJournalSelected(private val viewModel: CabinetMainViewModel): (String, Int) -> Unit {
    override fun invoke(analyticsName: String, index: Int) {
        viewModel.sendSnowplowClick(index, analyticsName)
        // Passes the last stored count, which is whatever RefreshIntervalLoop last saved.
        viewModel.navServices.openServicesJournal(viewModel.huggiesProductsCount)
    }
}
