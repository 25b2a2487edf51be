/*
 * Bundles goods with its basket status and a favorite flag; data-class equality compares all
 * three.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus

data class ServicesContentProductListProduct(
    val goods: Goods,
    val goodBasketStatus: GoodBasketStatus,
    val isFavorite: Boolean
)
