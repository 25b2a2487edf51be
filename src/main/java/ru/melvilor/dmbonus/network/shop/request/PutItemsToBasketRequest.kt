/*
 * Pairs one item id with an integer quantity for that item.
 */
package ru.melvilor.dmbonus.network.shop.request

data class PutItemsToBasketRequest(
    val id: String,
    val quantity: Int
)
