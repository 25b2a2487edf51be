/*
 * Suspending loader that fetches one page of customization for a filter, passing the view model's
 * customizationPreview and fromCustomization flags.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

class LoadGoodsPageLambda(
    private val viewModel: GoodsListViewModel,
    private val filter: GoodsFilter,
    private val page: Int,
) : suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        val useMiniCart = viewModel.customizationPreview
        // fromCustomization is read and then reset to false before loading, so only the first load
        // after it is set passes true.
        val fromCustomization = viewModel.fromCustomization
        viewModel.fromCustomization = false
        return viewModel.customizationLoader.loadCustomization(
            filter,
            useMiniCart,
            page,
            fromCustomization,
        )
    }
}
