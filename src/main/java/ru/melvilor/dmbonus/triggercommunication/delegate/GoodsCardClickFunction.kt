package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsCardClickFunction(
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
            viewData?.let { setActivePromoAnalytics(it) }
            markContentViewed()
            // Records boosting with no rId. As with buy, promo analytics are set first, but only
            // when viewData exists.
            productDelegate?.trackBoosting(goods = p0, rId = null)
        }
    }
}
