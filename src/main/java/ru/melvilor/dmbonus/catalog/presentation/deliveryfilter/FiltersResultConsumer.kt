/*
 * Handles a successful filters load by storing the result, marking the market request idle and
 * refreshing tabs, selection index and buttons, then restoring one selection. A pending goods
 * filter result (shop, address or point of sale) takes priority. Without one, the selection saved
 * in the loaded model decides, and otherwise a cached shop is tried. The pending result is cleared
 * at the end, so it applies to one load only.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveriesAndFilters
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class FiltersResultConsumer(
    private val viewModel: DeliveryFilterViewModel
) : Consumer<DeliveriesAndFilters> {

    override fun accept(filters: DeliveriesAndFilters) {
        viewModel.marketRequestState = RequestState.Idle
        // Must be assigned before the cached-shop checks below, which read the loaded shop list
        // from this field.
        viewModel.deliveriesAndFilters = filters
        viewModel.deliveryFiltersModel = filters.deliveryFiltersModel

        viewModel.refreshTabLists()
        viewModel.updateSelectionIndex()
        viewModel.updateButtonsState()

        // A pending result from the goods filter overrides whatever selection the server model
        // holds.
        if (viewModel.goodsFilterResult is GoodsFilterResult.AddResult.Shop) {
            viewModel.selectShop(
                store = (viewModel.goodsFilterResult as GoodsFilterResult.AddResult.Shop).shop
            )
        } else if (viewModel.goodsFilterResult is GoodsFilterResult.AddResult.Address) {
            DeliveryFilterViewModel.applyCourierAddress(viewModel,
                userAddressModel = (viewModel.goodsFilterResult as GoodsFilterResult.AddResult.Address).userAddressModel
            )
        } else if (viewModel.goodsFilterResult is GoodsFilterResult.AddResult.Pos) {
            viewModel.selectPos(
                store = (viewModel.goodsFilterResult as GoodsFilterResult.AddResult.Pos).pos
            )
        } else {
            // With no pending result, the saved selection in the freshly loaded model picks which
            // kind of delivery to restore.
            when (viewModel.deliveryFiltersModel.selection) {
                DeliveryFiltersModel.Selection.SHOP -> {
                    // A previously chosen shop is kept only if it is still among the loaded shops
                    val cachedShop = viewModel.cachedShop
                    // Example: a cached shop with id 5 and loaded shop ids [3, 5] selects the
                    // cached shop. With ids [3], it falls back to the model's own shop, and
                    // nothing is selected if that is null.
                    if (cachedShop != null
                        && viewModel.deliveriesAndFilters?.shops?.isNotEmpty() == true
                        && viewModel.deliveriesAndFilters?.shops?.any { it.id == cachedShop.id } == true) {
                        viewModel.selectShop(store = cachedShop)
                    } else {
                        viewModel.deliveryFiltersModel
                            .shopModel
                            ?.shop
                            ?.let {
                                viewModel.selectShop(store = it)
                            }
                    }
                }
                DeliveryFiltersModel.Selection.COURIER_ADDRESS -> {
                    viewModel
                        .deliveryFiltersModel
                        .address
                        ?.let { address ->
                            DeliveryFilterViewModel.applyCourierAddress(viewModel,
                                courierAddressModel = address
                            )
                        }
                }
                DeliveryFiltersModel.Selection.POS -> {
                    viewModel.deliveryFiltersModel
                        .posModel
                        ?.pos
                        ?.let {
                            viewModel.selectPos(store = it)
                        }
                }
                else -> {
                    // For any other selection, only a cached shop that is still among the loaded
                    // shops is restored; otherwise nothing is selected.
                    val cachedShop = viewModel.cachedShop
                    if (viewModel.deliveriesAndFilters?.shops?.isNotEmpty() == true
                        && cachedShop != null
                        && viewModel.deliveriesAndFilters?.shops?.any { it.id == cachedShop.id } == true) {
                        viewModel.selectShop(store = cachedShop)
                    }
                }
            }
        }
        // Cleared so a later reload does not apply the same pending result again.
        viewModel.goodsFilterResult = null
    }
}
