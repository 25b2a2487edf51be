/*
 * Pairs a warehouse code with a text message for that warehouse.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartWarehouseMessageModel(
    val warehouseCode: String,
    val message: String
)
