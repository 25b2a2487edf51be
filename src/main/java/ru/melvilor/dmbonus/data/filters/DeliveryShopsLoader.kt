/*
 * Fills the userAddressStores of a delivery filter model. For a courier-address selection with an
 * address, shops are fetched by the address's city, street and house. Otherwise the model's
 * current list is kept. ShopsFilterMapper then copies the list into the model.
 */
package ru.melvilor.dmbonus.data.filters

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

class DeliveryShopsLoader(private val repository: UserDeliveryFiltersRepository) : Function<DeliveryFiltersModel, Single<DeliveryFiltersModel>> {
    override fun apply(deliveryFilters: DeliveryFiltersModel): Single<DeliveryFiltersModel> {
        val address = deliveryFilters.address
        return (
                if (deliveryFilters.selection == DeliveryFiltersModel.Selection.COURIER_ADDRESS && address != null) {
                    // A failed lookup does not fail the chain: it falls back to the stores the
                    // model already had, or to an empty list.
                    repository.storesRepository.getShopsByCityCode(
                        cityId = address.cityId,
                        street = address.street,
                        house = address.house,
                        shopCode = "zoozavr"
                    ).onErrorReturnItem(
                        deliveryFilters.userAddressStores ?: emptyList()
                    )
                } else {
                    Single.just(deliveryFilters.userAddressStores ?: emptyList())
                }
        ).map(ShopsFilterMapper(deliveryFilters))
    }
}
