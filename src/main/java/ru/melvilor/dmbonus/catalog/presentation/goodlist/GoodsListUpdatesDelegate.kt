package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate

/**
 * The goods list's subscription to the goods delegate's data updates (basket, favourites): the
 * screen subscribes on start and unsubscribes on stop.
 */
class GoodsListUpdatesDelegate(private val goodsDelegate: GoodsDelegate) {

    fun subscribe(listener: () -> Unit) = goodsDelegate.onDataLoaded(listener)

    fun unsubscribe() = goodsDelegate.stop()
}
