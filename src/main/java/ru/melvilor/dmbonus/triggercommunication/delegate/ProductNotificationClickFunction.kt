package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class ProductNotificationClickFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function1<Goods, Unit> {
    override fun invoke(p0: Goods) {
        with(receiver as TriggerCommunicationPresenter) {
            // Unlike the other product handlers, this one does not call markContentViewed; it only
            // opens the goods.
            productDelegate?.onGoodsOpened(goods = p0)
        }
    }
}
