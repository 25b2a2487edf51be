/*
 * Orders items by whether each one's unique goods id is among the in-basket ids of the given
 * basket status, casting every compared item to Goods.
 */
package ru.melvilor.dmbonus.goodsitem.mapper

import kotlin.comparisons.compareValues

import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus

// Goods already in the basket are ordered first.
class BasketStatusComparator<T>(private val basketStatus: GoodBasketStatus) : Comparator<T> {

    override fun compare(goodsA: T, goodsB: T): Int {
        val a = basketStatus.goodInBasketSizesIds.contains((goodsA as Goods).goodsUniqueId())
        val b = basketStatus.goodInBasketSizesIds.contains((goodsB as Goods).goodsUniqueId())
        // With arguments swapped, true sorts before false: a in basket and b not gives
        // compareValues(false, true), a negative result, so a comes first; equal status returns 0.
        return compareValues(b, a)
    }
}
