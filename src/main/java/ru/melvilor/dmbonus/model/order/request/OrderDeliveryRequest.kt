/*
 * Request body pairing a delivery type with an address and optional group delivery details.
 */
package ru.melvilor.dmbonus.model.order.request

import ru.melvilor.dmbonus.model.basket.DeliveryAddress
import ru.melvilor.dmbonus.model.basket.GroupDeliveryBody

data class OrderDeliveryRequest(
    val type: String,
    val address: DeliveryAddress,
    val deliveryInfo: GroupDeliveryBody?,
)
