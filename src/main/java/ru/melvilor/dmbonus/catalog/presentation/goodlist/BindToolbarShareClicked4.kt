/*
 * Function value telling the view model that the share action was clicked.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

internal class BindToolbarShareClicked4(
    private val viewModel: BaseGoodsListViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.shareClicked()
    }
}
