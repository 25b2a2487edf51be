/*
 * An exception that carries a maximum quantity, which callers read from maxQuantity.
 */
package ru.melvilor.dmbonus.domain.giftcard

class GiftCardMaxApplyQuantityException(
    val maxQuantity: Long
) : Exception()
