/*
 * RxJava combiner that pairs two goods lists in argument order, for two-source operators such as
 * zip.
 */
package ru.melvilor.dmbonus.filters2.presentation

import io.reactivex.rxjava3.functions.BiFunction
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList

object GoodsListPairCombiner: BiFunction<GoodsList, GoodsList, Pair<GoodsList, GoodsList>> {
    override fun apply(first: GoodsList, second: GoodsList): Pair<GoodsList, GoodsList> = Pair(first, second)
}
