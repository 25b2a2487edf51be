/*
 * RxJava function that takes the current delivery filters and clears the selected shop when it is
 * the held store, then emits the given shop id.
 */
package ru.melvilor.dmbonus.domain.shops

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

internal class ClearShopSelectionMapper(
    private val store: Store,
    private val repository: ShopsFlowProvider,
    private val shopId: String
) : io.reactivex.rxjava3.functions.Function<Any, SingleSource<String>> {

    override fun apply(deliveryFilters: Any): SingleSource<String> {
        // The cast throws ClassCastException when the input is not a DeliveryFiltersModel.
        deliveryFilters as DeliveryFiltersModel
        val selectedShop = deliveryFilters.shopModel
        // Filters are edited only when the selected shop's id matches store.id; otherwise shopId
        // is emitted at once and the filters are left unchanged.
        return if (selectedShop != null && selectedShop.id == store.id) {
            // A SHOP selection would point at nothing once the shop is removed, so it drops to
            // NONE; any other selection is kept.
            val newSelection = if (deliveryFilters.selection == DeliveryFiltersModel.Selection.SHOP) {
                DeliveryFiltersModel.Selection.NONE
            } else {
                deliveryFilters.selection
            }
            repository.deliveryFilters.editDeliveryFilters(
                deliveryFilters.copy(shopModel = null, selection = newSelection)
            ).map {
                shopId
            }
        } else {
            Single.just(shopId)
        }
    }
}
