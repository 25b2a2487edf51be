/*
 * Returns a copy of the given model whose userAddressStores is the shop list it is applied to,
 * leaving the original model unchanged.
 */
package ru.melvilor.dmbonus.data.filters

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

class ShopsFilterMapper(private val model: DeliveryFiltersModel) : Function<List<Store>, DeliveryFiltersModel> {
    override fun apply(deliveryFilterShops: List<Store>): DeliveryFiltersModel = model.copy(userAddressStores = deliveryFilterShops)
}
