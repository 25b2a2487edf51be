package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsMinusClickFunction(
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
        (receiver as TriggerCommunicationPresenter).run {
            markContentViewed()
            // The decrement goes through onDelete with the mapped params. Viewing is still marked
            // when productDelegate is null.
            productDelegate?.onDelete(productDelegateParamsMapper.map(p0))
        }
    }
}
