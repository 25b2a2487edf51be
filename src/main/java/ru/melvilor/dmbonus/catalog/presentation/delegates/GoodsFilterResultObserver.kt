/*
 * Dispatches each result coming from the catalog's filter page. Requests to add or edit a shop,
 * address or point of sale open the map, the store card, the address editor or the product screen.
 * Result, cancel and filter events are applied back to the delegate. The navigation branches need
 * a catalog screen, because its uuid plus the fixed suffix "FilterSecondPage" forms the screen key
 * passed on; without a screen they do nothing.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.domain.usersapi.address.model.EditAddressState
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult

class GoodsFilterResultObserver(
    private val viewModel: CatalogFastFiltersDelegate
) : Observer<GoodsFilterResult> {

    override fun onChanged(result: GoodsFilterResult) {
        // The start point and navigators are read once here, so every branch uses the same
        // instances.
        val startPoint = viewModel.startPoint
        val shopsNavigator = viewModel.shopsNavigator
        val productNavigator = viewModel.productNavigator
        val cabinetNavigator = viewModel.cabinetNavigator
        when (result) {
            is GoodsFilterResult.AddCall.Shop -> {
                viewModel.catalogScreen?.let {
                    shopsNavigator.showMap(
                        screenKey = it.getUuid() + "FilterSecondPage",
                        startPoint,
                        false
                    )
                }
            }
            is GoodsFilterResult.EditCall.Shop -> {
                viewModel.catalogScreen?.let {
                    // Editing an existing shop opens its store card on the map. The favorite
                    // binding is set to true and uses the same screen key as the other branches.
                    shopsNavigator.showStoreInfo(
                        storeInfoData = StoreInfoData(
                            storeType = result.shop,
                            onMap = true,
                        ),
                        favorite = FavoriteBinding(
                            true,
                            screenKey = it.getUuid() + "FilterSecondPage",
                            startPoint = startPoint,
                        )
                    )
                }
            }
            is GoodsFilterResult.AddCall.Address -> {
                viewModel.catalogScreen?.let {
                    // The address count from the result is passed into the new-address state
                    // together with the key.
                    cabinetNavigator.showEditAddress(
                        EditAddressState.New.Filters(
                            result.addressCount,
                            it.getUuid() + "FilterSecondPage"
                        )
                    )
                }
            }
            is GoodsFilterResult.EditCall.Address -> {
                viewModel.catalogScreen?.let {
                    cabinetNavigator.showEditAddress(
                        EditAddressState.Edit.Filters(
                            address = result.address,
                            shortcutsId = it.getUuid() + "FilterSecondPage"
                        )
                    )
                }
            }
            is GoodsFilterResult.AddCall.Pos -> {
                viewModel.catalogScreen?.let {
                    productNavigator.openProduct(it.getUuid() + "FilterSecondPage", startPoint)
                }
            }
            is GoodsFilterResult.EditCall.Pos -> {
                // Point-of-sale edits reuse the shop store-card flow, with result.pos as the store
                // type.
                viewModel.catalogScreen?.let {
                    shopsNavigator.showStoreInfo(
                        storeInfoData = StoreInfoData(
                            storeType = result.pos,
                            onMap = true,
                        ),
                        favorite = FavoriteBinding(
                            true,
                            screenKey = it.getUuid() + "FilterSecondPage",
                            startPoint = startPoint,
                        ),
                    )
                }
            }
            is GoodsFilterResult.AddResult -> {
                // Add, remove and cancel results all go to applyFilterResult, which receives the
                // subtype unchanged.
                viewModel.applyFilterResult(result)
            }
            is GoodsFilterResult.RemoveResult -> {
                viewModel.applyFilterResult(result)
            }
            is GoodsFilterResult.AddCanceled -> {
                viewModel.applyFilterResult(result)
            }
            is GoodsFilterResult.FilterOneResult -> {  //применяем результаты из фильтра
                // Each part is copied into the screen's second filter only when it is present, so
                // a null part leaves the earlier selection in place.
                result.selectedFilter?.let {
                    viewModel.catalogScreen?.getFilter2()?.filtersSelected = it
                }
                result.selectedFilterRange?.let {
                    // The range selection goes into both the general field and the filter-one
                    // field. The shortcuts below are handled the same way, and each field gets its
                    // own mutable copy.
                    viewModel.catalogScreen?.getFilter2()?.filtersRangesSelected = it
                    viewModel.catalogScreen?.getFilter2()?.filtersRangesOneSelected = it
                }
                result.selectedRangesShortcuts?.let {
                    viewModel.catalogScreen?.getFilter2()?.filtersRangesShortcutSelected = it.toMutableSet()
                    viewModel.catalogScreen?.getFilter2()?.filtersRangesOneShortcutSelected = it.toMutableSet()
                }
                viewModel.catalogScreen?.getFilter2()?.let {
                    // The updated filter is wrapped as a Filter marked isFromFilterOne for
                    // analytics. The clear flag is true only when isClearFilter is true, so a null
                    // value counts as false.
                    val filter = GoodsFilterResult.Filter(
                        goodsFilter = it,
                        isFromFilterOne = true,
                    )
                    viewModel.sendFilterAnalytics(filter, filter.goodsFilter?.isClearFilter == true)
                }
                // Grid mode follows isFilter2DeliveryEnabled, and promos are shown again after
                // filter-one results.
                viewModel.catalogScreen?.setGridMode(viewModel.isFilter2DeliveryEnabled())
                viewModel.catalogScreen?.setPromoVisible(true)
            }
            is GoodsFilterResult.Filter -> {  //применяем результаты из спиерных фильтров
                // The fast filter is applied first. A null goods filter counts as not selecting
                // products from all.
                viewModel.applyFastFilterResult(result)
                val requiredAddressInteractor = viewModel.requiredAddressInteractor
                val isProductsFromAllSelected = result.goodsFilter?.isProductsFromAllSelected == true
                // only stored while the required address feature is on
                if (requiredAddressInteractor.isRequiredAddressEnabled.value) {
                    requiredAddressInteractor.productsFromAllRepository.setProductsFromAllSelected(isProductsFromAllSelected)
                }
            }
        }
    }

}
