/*
 * Function value asking the view model to hide the delivery block in the second filters when
 * needed.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

internal class HideDeliveryBlockInFiltersRef2(
    private val viewModel: BaseGoodsListViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.hideDeliveryBlockInFiltersSecondIfNeeded()
    }
}
