/*
 * Converts favorites into a goods list or a list of product ids. The JvmName fixes the name of the
 * Java facade class.
 */
@file:JvmName("FavoritesListKt")

package ru.melvilor.dmbonus.model.favorites

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.GoodsMeta

fun FavoritesList.toGoodsList(isoRegion: String?): GoodsList = GoodsList(
    meta = GoodsMeta(meta.limit, meta.offset, meta.total),
    items = resources.map {
        (it.product ?: Goods(it.productId ?: ""))
            .also { g -> g.fillAfter(isoRegion) }
    }.toMutableList()
)

fun FavoritesList.toProductIds() = resources.toProductIds()

/**
 * Entries whose productId is null or empty are dropped, so the result can be shorter than the
 * input.
 */
fun List<Favorite>.toProductIds() = this
    .filter { !it.productId.isNullOrEmpty() }
    .map { it.productId.toString() }
