/*
 * Function value that asks the view model to navigate back.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

internal class BindToolbarNavBack1(
    private val viewModel: BaseGoodsListViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.navBack()
    }
}
