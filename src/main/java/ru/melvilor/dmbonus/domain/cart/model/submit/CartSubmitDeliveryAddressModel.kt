/*
 * Holds delivery address strings around an optional nested CartSubmitAddressModel.
 */
package ru.melvilor.dmbonus.domain.cart.model.submit

data class CartSubmitDeliveryAddressModel(
    val address: CartSubmitAddressModel?,
    val building: String,
    val homeBlock: String,
    val homeNumber: String,
    val regionCode: String,
    val regionTitle: String
)
