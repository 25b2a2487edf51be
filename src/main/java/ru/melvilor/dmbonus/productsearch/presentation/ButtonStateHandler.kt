/*
 * Handles a button press on the search screen by choosing where to navigate from the analytics
 * page the search was opened from; the button state argument is not used.
 */
package ru.melvilor.dmbonus.productsearch.presentation

import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonStateHandler(
    private val viewModel: ProductSearchViewModel
) : Function1<ButtonItem.State, Unit> {
    override fun invoke(buttonState: ButtonItem.State) {
        when (viewModel.analyticsPage) {
            // With no known page, the press does nothing.
            null -> Unit
            AnalyticsPage.CATALOG_ROOT -> {
                viewModel.nav.pop()
            }
            AnalyticsPage.CATALOG_CATEGORY,
            AnalyticsPage.PRODUCT_LIST -> {
                viewModel.nav.navigateToGlobal(false)
            }
            else -> {
                viewModel.nav.pop()
                viewModel.navCatalog.setSearchVisible()
            }
        }
    }
}
