/*
 * Turns a saved-filters response into a DeliveryFiltersModel. The pos and store ids are looked up
 * as shops in one request. ResponseToModelMapper then builds the model from the response with
 * those shops attached. In the repository this is the step after the API call and before
 * DeliveryShopsLoader.
 */
package ru.melvilor.dmbonus.data.filters

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.ext.nullIfEmpty
import ru.melvilor.dmbonus.network.users.model.filter.DeliveryFiltersResponse

class LoadUserFiltersShops(private val repository: UserDeliveryFiltersRepository) : Function<DeliveryFiltersResponse, Single<DeliveryFiltersModel>> {
    override fun apply(response: DeliveryFiltersResponse): Single<DeliveryFiltersModel> {
        // Ids that nullIfEmpty turns to null are dropped by listOfNotNull, so only set ids are
        // requested.
        val customerPosId = response.filters.customerPos?.nullIfEmpty()
        val customerStoreId = response.filters.customerStore?.nullIfEmpty()
        // A failed lookup yields no shops, so the model is still built, with its pos and shop
        // objects left null.
        return repository.storesRepository.getShopsByIds(
            iso = "zoozavr",
            ids = listOfNotNull(customerPosId, customerStoreId)
        ).onErrorReturnItem(emptyList())
                .map(
                        ResponseToModelMapper(
                                repository = repository,
                                response = response,
                                customerStoreId = customerStoreId,
                                customerPosId = customerPosId
                        )
                )

    }
}
