/*
 * Wraps one delivery-options request as a callable by binding an address and a header key to the
 * owner's buy-now repository.
 */
package ru.melvilor.dmbonus.product.core.domain

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

class AddressProductLambda(
    private val owner: ProductRepositoryImpl,
    private val addressModel: UserAddressModel?,
    private val addressKey: String
) {
    suspend operator fun invoke() =
        owner.repository.getDeliveryOptions(
            address = addressModel,
            deliveryOptionsHeader = addressKey
        )
}
