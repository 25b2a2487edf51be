/*
 * Button click handler that ignores the state, pops the current screen, then asks the catalog
 * navigator to show search.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class NavigationActionHandler(private val viewModel: DeepDiscountViewModel2) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        with(viewModel) {
            navigator.pop()
            catalogNavigator.setSearchVisible()
        }
    }
}
