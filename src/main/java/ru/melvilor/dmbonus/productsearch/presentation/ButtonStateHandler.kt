package ru.melvilor.dmbonus.productsearch.presentation

import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonStateHandler(
    private val viewModel: ProductSearchViewModel
) : Function1<ButtonItem.State, Unit> {
    override fun invoke(buttonState: ButtonItem.State) {
        // A null analyticsPage does nothing. Catalog category and product list go to the global
        // destination, while other pages pop first and then show search.
        when (viewModel.analyticsPage) {
            null -> Unit
            AnalyticsPage.CATALOG_ROOT -> {
                viewModel.navigation.pop()
            }
            AnalyticsPage.CATALOG_CATEGORY,
            AnalyticsPage.PRODUCT_LIST -> {
                viewModel.navigation.navigateToGlobal(false)
            }
            else -> {
                viewModel.navigation.pop()
                viewModel.catalogNavigation.setSearchVisible()
            }
        }
    }
}
