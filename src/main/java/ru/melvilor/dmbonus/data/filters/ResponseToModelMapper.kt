/*
 * Maps the stored filters in a DeliveryFiltersResponse, plus shops already fetched, to a
 * DeliveryFiltersModel. The address string is parsed with FilterPatterns.addressRegex, the pos and
 * store ids are paired with matching fetched shops, and the active filter string is matched to a
 * Selection. The mapper holds the response and ids given by LoadUserFiltersShops and is applied to
 * that call's shop list.
 */
package ru.melvilor.dmbonus.data.filters

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.ext.nullIfEmpty
import ru.melvilor.dmbonus.network.users.model.filter.DeliveryFiltersResponse

class ResponseToModelMapper(
        private val repository: UserDeliveryFiltersRepository,
        private val response: DeliveryFiltersResponse,
        private val customerStoreId: String?,
        private val customerPosId: String?
): Function<List<Store>, DeliveryFiltersModel> {
    override fun apply(shops: List<Store>): DeliveryFiltersModel {
        // find gives null when no fetched shop has this id, and the model then keeps the id with a
        // null shop.
        val customerStoreModel = shops.find { it.id == customerStoreId }
        val customerPosModel = shops.find { it.id == customerPosId }
        return response.filters.run {
            // For example "12;Main;5;;;3,extra" gives cityId 12, street Main, house 5, empty
            // apartment and porch, and floor 3. A string with fewer than five semicolons does not
            // match, so the address is null. An unknown or missing activeFilters gives
            // Selection.NONE, and a missing count gives an empty string.
            DeliveryFiltersModel(
                address = customerAddress?.nullIfEmpty()?.let { address ->
                    FilterPatterns.addressRegex.matchEntire(address)?.groupValues?.let { patternGroups ->
                        DeliveryFiltersModel.CourierAddressModel(
                            cityId = patternGroups.getOrNull(1) ?: return@let null,
                            street = patternGroups.getOrNull(2) ?: return@let null,
                            house = patternGroups.getOrNull(3) ?: return@let null,
                            apartment = patternGroups.getOrNull(4),
                            porch = patternGroups.getOrNull(5),
                            floor = patternGroups.getOrNull(6)
                        )
                    }
                },
                posModel = customerPos?.nullIfEmpty()?.let {
                    // The pos entry exists whenever the response has a pos id, even if no shop
                    // matched it.
                    DeliveryFiltersModel.PosModel(
                        id = it,
                        pos = customerPosModel
                    )
                },
                shopModel = customerStore?.nullIfEmpty()?.let {
                    // Like the pos entry, the shop entry depends only on the response's store id
                    // being set.
                    DeliveryFiltersModel.ShopModel(
                        id = it,
                        shop = customerStoreModel
                    )
                    },
                selection = activeFilters?.let { selection ->
                    DeliveryFiltersModel.Selection.values().find { selection == it.str } ?: DeliveryFiltersModel.Selection.NONE
                } ?: DeliveryFiltersModel.Selection.NONE,
                filterRequestsCount = filterRequestsCount ?: ""
            )
        }
    }
}
