/*
 * Wraps GoodsDelegate.minusClicked as a one-argument Goods callback bound to an owner, forwarding
 * each minus click to that delegate.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.presentation.GoodsDelegate

internal class MinusClickedReference(owner: Any?) : FunctionReferenceImpl(1, owner, GoodsDelegate::class.java, "minusClicked", "minusClicked(Lru/melvilor/dmbonus/model/goods/Goods;)V", 0), (Goods) -> Unit {
            /**
             * Arity 1 matches this single Goods parameter; the receiver must be a GoodsDelegate.
             */
            override fun invoke(goods: Goods) = (receiver as GoodsDelegate).minusClicked(goods)
        }
