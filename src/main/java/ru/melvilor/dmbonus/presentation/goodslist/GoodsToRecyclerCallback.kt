/*
 * Lets an instance be called like a function to run the view model's goodsToRecycler.
 */
package ru.melvilor.dmbonus.presentation.goodslist

private class GoodsToRecyclerCallback(private val viewModel: BaseGoodsListViewModel) {
    operator fun invoke() = viewModel.goodsToRecycler()
}
