/*
 * Opens product search from the category page.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.analytics.AnalyticsPage

class SearchOpenHandler(private val viewModel: CategoryPageViewModel) : Function1<String, Unit> {

    /**
     * The query argument goes unused, and search opens with CATALOG_CATEGORY as the source page
     * and the view model's productViewFrom.
     */
    override fun invoke(query: String) {
        viewModel.navProductSearch.open(
            pageFrom = AnalyticsPage.CATALOG_CATEGORY,
            viewFrom = viewModel.productViewFrom,
        )
    }
}
