/*
 * Rx function that takes the user's current delivery filters and resets them when their pick-up
 * point is the store being deleted. It then emits the deleted shop's id. It is the second step of
 * DeletedShopSingleMapper's chain, and both branches end by emitting the same deletedShopId, so
 * downstream only learns that the filter check has finished.
 */
package ru.melvilor.dmbonus.domain.pos

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

class DeletedShopFilterMapper(private val store: Store, private val service: PosShopsService, private val deletedShopId: String): Function<DeliveryFiltersModel, Single<String>> {
    override fun apply(deliveryFilters: DeliveryFiltersModel): Single<String> {
        val posModel = deliveryFilters.posModel
        // Clears the selected pick-up point when it is the shop being deleted
        return if (posModel != null && posModel.id == store.id) {
            (if (deliveryFilters.posModel == null && deliveryFilters.selection != DeliveryFiltersModel.Selection.POS) {
                Single.just(deliveryFilters)
            } else {
                // Saves a copy with no pick-up point; a POS selection becomes NONE and any other
                // selection is kept.
                service.deliveryFiltersRepository.editDeliveryFilters(deliveryFilters.copy(
                    posModel = null,
                    selection = if (deliveryFilters.selection == DeliveryFiltersModel.Selection.POS) DeliveryFiltersModel.Selection.NONE else deliveryFilters.selection,
                ))
            }).map(ShopIdMapper(deletedShopId))
        } else {
            // The filters point to another shop or to none, so nothing is saved and the id is
            // emitted at once.
            Single.just(deletedShopId)
        }
    }

}
