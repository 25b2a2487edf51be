/*
 * Pairs a saved user address with the Address and courier payload loaded for it; the refresher
 * builds one per address that resolves.
 */
package ru.melvilor.dmbonus.domain.favoritecourieraddress.model

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload

data class FavoriteAddress(
    val address: Address,
    val userAddressModel: UserAddressModel,
    val payload: CourierAddressPayload,
)
