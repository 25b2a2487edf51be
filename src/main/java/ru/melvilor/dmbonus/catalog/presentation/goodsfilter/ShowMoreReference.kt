/*
 * Wraps GoodsFilterViewModel.showMoreClicked as a plain (String) -> Unit function of a tag.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

internal class ShowMoreReference(
    private val viewModel: GoodsFilterViewModel
) : (String) -> Unit {
    override fun invoke(tag: String) {
        viewModel.showMoreClicked(tag)
    }
}
