/*
 * Request body carrying the quantity for a basket item.
 */
package ru.melvilor.dmbonus.network.shop.request

data class PlusItemToBasketRequest(
    val quantity: Int
)
