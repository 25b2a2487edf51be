/*
 * Models an order sent in a network request body as a kotlinx.serialization class with its id,
 * total, prepaid amount and line items. The prepaid amount is written under a snake_case key.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderRemote(
    val id: String,
    val amount: Double,
    @SerialName("prepaid_amount") val prepaidAmount: Double,
    val items: List<OrderItemRemote>
)
