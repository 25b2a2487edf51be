/*
 * A bound function reference that casts its stored receiver to ProductDelegate and passes the
 * goods it is given to onGoodsOpened.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class GoodsDelegateReceiverRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String, flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Goods) -> Unit {
    /**
     * The receiver must be a non-null ProductDelegate, or this cast throws on every call.
     */
    override fun invoke(goods: Goods) {
        (this.receiver as ProductDelegate).onGoodsOpened(goods)
    }
}
