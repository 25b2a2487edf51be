/*
 * Opens the view model's selected category through its catalog navigator when the button is
 * invoked, passing the view model's goods filter and a title picked from the accordion data;
 * without a selected category it does nothing.
 */
package ru.melvilor.dmbonus.category.presentation

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

/**
 * Opens the selected category when the button is clicked
 */
internal class CategoryButtonHandler(
    private val viewModel: CategoryAccordionViewModel
) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        val category = viewModel.selectedCategory ?: return
        // The search hint becomes the title when the parent alias contains it
        val filterTitle = viewModel.resourceManager.getString(R.string.search_hint)
            .takeIf { viewModel.accordionData?.parentAlias?.contains(it) == true }
            ?: viewModel.accordionData?.categoryPreffixOrPromoBrandTitle
                .takeIf {
                    // The prefix or promo brand title is used only when search or
                    // collection-or-brand is null or empty; otherwise the title stays null.
                    viewModel.accordionData?.search.isNullOrEmpty()
                            || viewModel.accordionData?.collectionOrBrand.isNullOrEmpty()
                }
        viewModel.catalogNavigator.openCategory(
            category = category,
            from = Analytics.GoodsViewFrom.CATALOG(0),
            filter = viewModel.goodsFilter,
            filterTitle = filterTitle,
            productViewFrom = viewModel.productViewFrom
        )
    }
}
