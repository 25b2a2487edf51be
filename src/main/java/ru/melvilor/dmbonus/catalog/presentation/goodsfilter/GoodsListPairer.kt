/*
 * Stateless RxJava BiFunction that joins the initial and current goods lists into one Pair,
 * keeping that order, for code that combines the two streams.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import io.reactivex.rxjava3.functions.BiFunction

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList

internal object GoodsListPairer : BiFunction<GoodsList, GoodsList, Pair<GoodsList, GoodsList>> {

    override fun apply(
        initGoodsList: GoodsList,
        currentGoodsList: GoodsList
    ): Pair<GoodsList, GoodsList> = initGoodsList to currentGoodsList
}
