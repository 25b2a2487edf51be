/*
 * Button click handler that ignores the button state and calls the view model's applyFilter.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.filter

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ApplyFilterListener(private val viewModel: FilterViewModel) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        viewModel.applyFilter()
    }
}
