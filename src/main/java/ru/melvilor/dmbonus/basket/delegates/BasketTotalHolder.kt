package ru.melvilor.dmbonus.basket.delegates

import ru.melvilor.dmbonus.basket.mappers.BasketTotalMapper

/**
 * This class only holds the mapper and exposes no members.
 */
class BasketTotalHolder(
    private val basketTotalMapper: BasketTotalMapper
) {
}
