/*
 * Starts a shop lookup by city, street and house built from two optional addresses, and returns
 * the subscription's Disposable so the caller can cancel it.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter

import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.ext.applyIoToMainSingle

class ShopsByAddressLoader(
    private val viewModel: DeliveryFilterViewModel,
    private val userAddress: UserAddressModel?,
    private val courierAddress: DeliveryFiltersModel.CourierAddressModel?
) : Function0<Disposable> {

    override fun invoke(): Disposable {
        // The user address takes precedence, the courier address fills in missing parts
        val cityId = userAddress?.cityId ?: courierAddress?.cityId
        val street = userAddress?.street ?: courierAddress?.street
        val home = userAddress?.house ?: courierAddress?.house

        // onErrorReturn comes first, so a failed repository lookup yields an empty shop list and
        // not an error.
        return viewModel.storesRepository
            .getShopsByCityCode(cityId, street, home, null)
            .onErrorReturn(EmptyShopsOnError())
            .applyIoToMainSingle()
            .doOnSubscribe(ProgressStartConsumer(viewModel))
            .doOnError(ErrorConsumer(viewModel))
            .doOnSuccess(FiltersLoadedConsumer(viewModel))
            .subscribe()
    }
}
