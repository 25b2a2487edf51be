package ru.melvilor.dmbonus.domain.basket.model

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.successpage.model.RemainingProducts
import ru.melvilor.dmbonus.ext.orZeroInt

/**
 * Returns a new list and leaves the receiver unchanged. Only a quantity of exactly zero is
 * dropped, so negative quantities stay.
 */
fun ArrayList<Goods>.filterNonZeroQuantity(): ArrayList<Goods> {
    return filterTo(ArrayList()) { it.quantity != 0 }
}

/**
 * @return суммарное количество товаров в списке или 0, если списка нет.
 */
fun sumSuccessPageCounts(goodsList: List<RemainingProducts>?) =
        goodsList?.sumOf { it.quantity }.orZeroInt()
