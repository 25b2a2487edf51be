/*
 * Runs the view model's load later, with the showBigProgress flag fixed when the action is
 * created.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

internal class LoadShowProgressAction(private val viewModel: GoodsFilterViewModel, private val showBigProgress: Boolean) : Function0<Unit> {
    override fun invoke() {
        viewModel.load(showBigProgress)
    }
}
