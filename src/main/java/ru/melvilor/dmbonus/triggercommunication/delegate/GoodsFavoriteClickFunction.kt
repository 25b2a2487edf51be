package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class GoodsFavoriteClickFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Goods, Unit> {
    override fun invoke(p0: Goods) {
        (receiver as TriggerCommunicationPresenter).run {
            markContentViewed()
            // Always passes favourite = true, whatever the item's current state. The analytics
            // source is the trigger communications page value.
            productDelegate?.toggleFavourite(
                data = productDelegateParamsMapper.map(p0),
                favourite = true,
                analyticsData = FavouritesItem.create(p0, viewFrom = AnalyticsPage.TRIGGER_COMMUNICATIONS.value)
            )
        }
    }
}
