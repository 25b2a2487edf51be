/*
 * Serializable order line with name, quantity, price and a nullable sku.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderItemRemote(
    val name: String,
    val quantity: Int,
    val price: Double,
    val sku: String?
)
