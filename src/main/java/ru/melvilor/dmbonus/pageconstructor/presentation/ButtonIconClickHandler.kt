/*
 * Answers every icon button click by opening product search through the view model, ignoring the
 * button state and passing no query or source.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class ButtonIconClickHandler(private val fragment: PageConstructorFragment) : (ButtonIconItem.State)->Unit {
    override fun invoke(state: ButtonIconItem.State) {
        fragment.viewModel.productSearchNav.open(AnalyticsPage.UNDEFINED, query = null, from = null)
    }
}
