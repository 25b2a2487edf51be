/*
 * Bundles user addresses, two lists of Store and the delivery filters into one value, with an
 * all-empty EMPTY instance as a ready default.
 */
package ru.melvilor.dmbonus.domain.usersapi.filter.model

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

data class DeliveriesAndFilters(
    val addresses: List<UserAddressModel>,
    val shops: List<Store>,
    val posList: List<Store>,
    val deliveryFiltersModel: DeliveryFiltersModel
){

    companion object{
        /**
         * Built from three empty lists and DeliveryFiltersModel.EMPTY, so no field is null.
         */
        val EMPTY = DeliveriesAndFilters(
            emptyList(),
            emptyList(),
            emptyList(),
            DeliveryFiltersModel.EMPTY
        )
    }
}
