/*
 * Stateless RxJava BiFunction singleton that joins two GoodsList values into a Pair in argument
 * order: the first argument becomes first, the second becomes second.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import io.reactivex.rxjava3.functions.BiFunction
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList

object GoodsListPairFunction : BiFunction<GoodsList, GoodsList, Pair<GoodsList, GoodsList>> {
    override fun apply(
        emptyGoodsListObj: GoodsList,
        emptyByCategoryGoodsListObj: GoodsList
    ): Pair<GoodsList, GoodsList> {
        return Pair(emptyGoodsListObj, emptyByCategoryGoodsListObj)
    }
}
