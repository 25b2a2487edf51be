/*
 * Forwards a category item selection, its analytics name and index unchanged, to the view model's
 * Snowplow event sender.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

/**
 * Лямбда: отправка события аналитики по нажатию.
 */
internal class OnCategoryItemSelected(private val viewModel: CabinetMainViewModel): (String, Int) -> Unit {
    override fun invoke(analyticsName: String, index: Int) {
        viewModel.sendSnowplowEvent(analyticsName, index)
    }
}
