/*
 * Turns GoodsDelegate.buyClicked into a one-argument Goods callback bound to an owner, so the
 * callback can be passed where only the goods item is known.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import kotlin.jvm.internal.AdaptedFunctionReference

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.presentation.GoodsDelegate

// Adapted reference: the recommendation block argument takes its default value
internal class BuyClickedReference(owner: Any?) : AdaptedFunctionReference(1, owner, GoodsDelegate::class.java, "buyClicked", "buyClicked(Lru/melvilor/dmbonus/model/goods/Goods;Lru/melvilor/dmbonus/analytics/Analytics\$RecommendationBlock;)V", 0), (Goods) -> Unit {
            /**
             * The signature string names the two-parameter method, but this call passes only the
             * goods, so equality and name metadata describe the full method.
             */
            override fun invoke(goods: Goods) = (receiver as GoodsDelegate).buyClicked(goods)
        }
