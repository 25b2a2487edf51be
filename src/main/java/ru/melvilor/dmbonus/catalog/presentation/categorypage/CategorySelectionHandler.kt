/*
 * Opens the accordion category screen from the view model's accordion data, and does nothing while
 * that data is null.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.analytics.Analytics

class CategorySelectionHandler(private val viewModel: CategoryPageViewModel) : Function0<Unit> {

    override fun invoke() {
        // The page UUID gets a "CategorySelection" suffix, and a MAIN_LOWER_CASE source becomes
        // MAIN(0); every other source is passed on unchanged.
        viewModel.accordionCategoryData?.let { data ->
            viewModel.navCategory.openAccordion(
                accordionCategoryData =data,
                openPageUUID = viewModel.uuid + "CategorySelection",
                null,
                viewFrom = viewModel.goodsViewFrom.let { from ->
                    if (from is Analytics.GoodsViewFrom.MAIN_LOWER_CASE) Analytics.GoodsViewFrom.MAIN(0) else from
                },
                null,
                null
            )
        }
    }
}
