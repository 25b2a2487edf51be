/*
 * Bundles a user's saved addresses, two separate lists of stores and the delivery filter settings
 * into one immutable value, and provides a shared empty instance.
 */
package ru.melvilor.dmbonus.model.domain.filters

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

data class DeliveriesAndFilters(
    val addresses: List<UserAddressModel>,
    val shops: List<Store>,
    val posList: List<Store>,
    val deliveryFiltersModel: DeliveryFiltersModel
) {
    companion object {
        /**
         * Shared empty value: all three lists are empty and the filters use
         * DeliveryFiltersModel.EMPTY, so callers can start from it instead of null.
         */
        val EMPTY = DeliveriesAndFilters(
            addresses = listOf(),
            shops = listOf(),
            posList = listOf(),
            deliveryFiltersModel = DeliveryFiltersModel.EMPTY
        )
    }
}
