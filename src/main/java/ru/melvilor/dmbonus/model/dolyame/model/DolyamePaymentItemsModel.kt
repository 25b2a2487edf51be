/*
 * One line item with a name, an integer quantity, a price and an SKU.
 */
package ru.melvilor.dmbonus.model.dolyame.model

data class DolyamePaymentItemsModel(
    val name: String,
    val quantity: Int,
    val price: Double,
    val sku: String,
)
