package ru.melvilor.dmbonus.catalog.presentation.goodlist

/**
 * The goods list's update callbacks, one class for several lambdas: mode 0 is a data update of
 * the goods, which rebuilds the list and tells the trigger sheet that the showcase changed.
 */
internal class UpdatesListener(private val viewModel: BaseGoodsListViewModel, private val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                viewModel.goodsToRecycler()
                viewModel.triggerBottomSheetDelegate.onShowcaseUpdated()
            }
        }
    }
}
