/*
 * Turns saved delivery filters into a combined view of the user's addresses, favorite shops and
 * pos entries, and each list can be reordered or extended by the entry the filters point at. Three
 * Singles are built on the io scheduler and zipped into one DeliveriesAndFilters that also carries
 * the original filters. In pickup-only mode the address and pos lists are empty, and only shops
 * are loaded.
 */
package ru.melvilor.dmbonus.domain.filter

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.pos.UserSelfShopsMapper
import ru.melvilor.dmbonus.domain.shops.FavoriteShopsSource
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveriesAndFilters
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel.Selection

internal class DeliveryFiltersMapper(
    private val isPickupOnly: Boolean,
    private val filters: DeliveryFiltersInteractor,
    private val showUnavailable: Boolean
) : Function<DeliveryFiltersModel, SingleSource<DeliveriesAndFilters>> {

    override fun apply(deliveryFilters: DeliveryFiltersModel): SingleSource<DeliveriesAndFilters> {

        // An address matches only when city id, street and house are all equal. No saved address
        // or no match gives an empty Maybe.
        fun extractFilterAddress(deliveryFilters: DeliveryFiltersModel, addresses: List<UserAddressModel>): Maybe<UserAddressModel> =
            deliveryFilters.address?.let { address ->
                addresses.firstOrNull { it.cityId == address.cityId && it.street == address.street && it.house == address.house }
            }?.let { found -> Maybe.fromCallable { found } } ?: Maybe.empty()

        // Shop and pos lookups match by id alone, and a missing model, id or match gives an empty
        // Maybe.
        fun extractFilterShop(deliveryFilters: DeliveryFiltersModel, shops: List<Store>): Maybe<Store> =
            deliveryFilters.shopModel?.id?.let { id -> shops.firstOrNull { it.id == id } }
                ?.let { found -> Maybe.fromCallable { found } } ?: Maybe.empty()

        fun extractFilterPos(deliveryFilters: DeliveryFiltersModel, shops: List<Store>): Maybe<Store> =
            deliveryFilters.posModel?.id?.let { id -> shops.firstOrNull { it.id == id } }
                ?.let { found -> Maybe.fromCallable { found } } ?: Maybe.empty()

        // Each list subscribes on the io scheduler, so the three loads can run at the same time
        // instead of one after another.
        val addressesSingle = if (!isPickupOnly) DeliveryFiltersInteractor.flatMapSelection(
            filters,
            filters.addressInteractor.getAddresses(),
            deliveryFilters,
            ::extractFilterAddress,
            Selection.COURIER_ADDRESS
        ).subscribeOn(Schedulers.io()) else Single.just(emptyList<UserAddressModel>())

        // Shops load even in pickup-only mode. They come from the user's profile through the
        // favorite shops source, which receives the showUnavailable flag.
        val shopsSingle = DeliveryFiltersInteractor.flatMapSelection(
            filters,
            filters.shopsInteractor.userRepository.getUserSelfSingle()
                .flatMap(FavoriteShopsSource(filters.shopsInteractor, showUnavailable)),
            deliveryFilters,
            ::extractFilterShop,
            Selection.SHOP
        ).subscribeOn(Schedulers.io())

        val posSingle = if (!isPickupOnly) DeliveryFiltersInteractor.flatMapSelection(
            filters,
            filters.posInteractor.userRepository.getUserSelfSingle()
                .flatMap(UserSelfShopsMapper(filters.posInteractor)),
            deliveryFilters,
            ::extractFilterPos,
            Selection.POS
        ).subscribeOn(Schedulers.io()) else Single.just(emptyList())

        // The zip waits for all three Singles, and an error in any one of them fails the whole
        // result.
        return Single.zip(addressesSingle, shopsSingle, posSingle) { addresses, shops, posList -> DeliveriesAndFilters(addresses, shops, posList, deliveryFilters) }
    }
}
