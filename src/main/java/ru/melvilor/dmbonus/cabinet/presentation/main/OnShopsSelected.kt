package ru.melvilor.dmbonus.cabinet.presentation.main

/**
 * Лямбда: отправка клика в аналитику и переход к магазинам на карте.
 */
internal class OnShopsSelected(private val viewModel: CabinetMainViewModel): (String, Int) -> Unit {
    override fun invoke(analyticsName: String, index: Int) {
        // The map opens without any authorization check.
        viewModel.sendSnowplowClick(index, analyticsName)
        viewModel.navShops.showMap()
    }
}
