/*
 * Pairs the geocoded address found for a user address with the courier delivery details taken from
 * the same model. It returns null, without converting, when no address is found.
 */
package ru.melvilor.dmbonus.domain.address

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload

class LoadUserAddressWithPayloadUseCase(
    private val courierAddressPayloadConverter: CourierAddressPayloadConverter,
    private val findUserAddressUseCase: FindUserAddressUseCase
) {
    suspend fun execute(
       userAddressModel: UserAddressModel
    ) : Pair<Address, CourierAddressPayload>? {
        val foundAddress = findUserAddressUseCase.execute(
            userAddressModel
        ) ?: return null
        val courierAddressPayload = courierAddressPayloadConverter.fromUserAddress(
            userAddressModel
        )
        return foundAddress to courierAddressPayload
    }
}
