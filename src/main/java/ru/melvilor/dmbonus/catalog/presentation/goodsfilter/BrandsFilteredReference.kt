/*
 * Wraps GoodsFilterViewModel.onBrandsFiltered as a plain (key, title) function, passing both
 * arguments unchanged.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

internal class BrandsFilteredReference(
    private val viewModel: GoodsFilterViewModel
) : (String, String) -> Unit {
    override fun invoke(key: String, title: String) {
        viewModel.onBrandsFiltered(key, title)
    }
}
