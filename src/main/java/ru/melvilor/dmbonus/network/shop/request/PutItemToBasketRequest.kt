/*
 * Pairs an item id with an optional cart version that defaults to null.
 */
package ru.melvilor.dmbonus.network.shop.request

data class PutItemToBasketRequest(
    val id: String,
    val cartVersion: Int? = null
)
