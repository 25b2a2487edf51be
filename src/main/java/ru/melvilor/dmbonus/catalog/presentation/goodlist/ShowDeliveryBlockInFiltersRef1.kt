/*
 * Function value asking the view model to show the delivery block in the second filters when
 * needed.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

internal class ShowDeliveryBlockInFiltersRef1(
    private val viewModel: BaseGoodsListViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.showDeliveryBlockInFiltersSecondIfNeeded()
    }
}
