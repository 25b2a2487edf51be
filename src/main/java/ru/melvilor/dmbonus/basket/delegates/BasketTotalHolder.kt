package ru.melvilor.dmbonus.basket.delegates

import ru.melvilor.dmbonus.basket.mappers.BasketTotalMapper

/**
 * This class only holds the mapper.
 */
class BasketTotalHolder(
    val basketTotalMapper: BasketTotalMapper
) {
}
