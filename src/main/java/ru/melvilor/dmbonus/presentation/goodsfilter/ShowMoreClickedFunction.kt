/*
 * Forwards the clicked block's key to the view model's showMoreClicked.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

internal class ShowMoreClickedFunction(private val viewModel: GoodsFilterViewModel) : Function1<String, Unit> {
    override fun invoke(key: String) {
        viewModel.showMoreClicked(key)
    }
}
