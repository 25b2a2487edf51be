package ru.melvilor.dmbonus.domain.address

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload

class CourierAddressPayloadConverter {
    /**
     * Copies only the delivery details: the porch becomes the entrance and the notes the comment.
     */
    fun fromUserAddress(
        userAddressModel: UserAddressModel
    ) : CourierAddressPayload = CourierAddressPayload(
        apartment = userAddressModel.apartment,
        entrance = userAddressModel.porch,
        floor = userAddressModel.floor,
        comment = userAddressModel.notes,
        privateProperty = userAddressModel.privateProperty
    )
}
