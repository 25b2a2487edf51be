package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * The catalog button of a user who is already subscribed: closes this screen and opens the catalog tab.
 */
class SubscribedCatalogActionHandler(private val viewModel: DeepDiscountViewModel2) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        with(viewModel) {
            navigator.pop()
            catalogNavigator.openCatalog()
        }
    }
}
