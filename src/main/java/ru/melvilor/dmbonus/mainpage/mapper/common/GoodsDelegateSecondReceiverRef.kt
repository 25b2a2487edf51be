/*
 * Holds a receiver as a function reference and, when invoked, forwards the given goods to that
 * receiver's onGoodsOpened as a ProductDelegate.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class GoodsDelegateSecondReceiverRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Goods) -> Unit {
    /**
     * This fails with a cast exception if the constructor's receiver is null or is not a
     * ProductDelegate.
     */
    override fun invoke(goods: Goods) {
        (this.receiver as ProductDelegate).onGoodsOpened(goods)
    }
}
