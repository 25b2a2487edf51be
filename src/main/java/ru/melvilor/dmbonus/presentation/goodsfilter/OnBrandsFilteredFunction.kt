/*
 * Forwards both string arguments unchanged, and in the same order, to the view model's
 * onBrandsFiltered.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

internal class OnBrandsFilteredFunction(private val viewModel: GoodsFilterViewModel) : Function2<String, String, Unit> {
    override fun invoke(first: String, second: String) {
        viewModel.onBrandsFiltered(first, second)
    }
}
