/*
 * Request body that sets whether a basket item is postponed.
 */
package ru.melvilor.dmbonus.network.shop.request

data class PostponeItemToBasketRequest(
    val postponed: Boolean
)
