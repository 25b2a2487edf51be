package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsPlusClickFunction(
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
            // Plain addItem with no analytics data, unlike the buy and count clicks. Nothing
            // happens when productDelegate is null.
            productDelegate?.addItem(productDelegateParamsMapper.map(p0))
        }
    }
}
