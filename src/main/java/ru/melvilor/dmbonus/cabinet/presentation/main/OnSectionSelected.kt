package ru.melvilor.dmbonus.cabinet.presentation.main

/**
 * Лямбда: отправка клика в аналитику и открытие промокоинов.
 */
class OnSectionSelected(private val viewModel: CabinetMainViewModel): (String, Int) -> Unit {
    override fun invoke(analyticsName: String, index: Int) {
        // The click is sent to analytics before navigating, so it is recorded even if navigation
        // throws.
        viewModel.sendSnowplowClick(index, analyticsName)
        viewModel.navPromocoins.show()
    }
}
