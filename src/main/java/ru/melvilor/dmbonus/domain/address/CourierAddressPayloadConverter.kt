package ru.melvilor.dmbonus.domain.address

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload

class CourierAddressPayloadConverter {
    /**
     * Copies only the delivery details: notes become the comment, and privateProperty fills house.
     */
    fun fromUserAddress(
        userAddressModel: UserAddressModel
    ) : CourierAddressPayload = CourierAddressPayload(
        flat = userAddressModel.apartment,
        porch = userAddressModel.porch,
        floor = userAddressModel.floor,
        comment = userAddressModel.notes,
        house = userAddressModel.privateProperty
    )
}
