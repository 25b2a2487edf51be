/*
 * Wraps a bound receiver as a single-argument callback for goods. Invoking it casts the receiver
 * to ProductDelegate and reports the goods as opened through onGoodsOpened.
 */
package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import kotlin.jvm.internal.FunctionReferenceImpl

class ProductActionReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver,  owner,  name,  signature,  flags), (Goods) -> Unit {
    override fun invoke(goods: Goods) {
        (receiver as ProductDelegate).onGoodsOpened(goods)
    }
}
