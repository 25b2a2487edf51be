package ru.melvilor.dmbonus.triggercommunication.delegate

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper

class GoodsBuyClickFunction(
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
            // Promo analytics are set before the tracked add-to-cart, and only when viewData is
            // non-null.
            viewData?.let { setActivePromoAnalytics(it) }
            markContentViewed()
            // Unlike the count click, this uses addItemWithTracking. Labels that map to null are
            // left out of the analytics labels.
            productDelegate?.addItemWithTracking(
                data = productDelegateParamsMapper.map(p0),
                analyticsData = GoodsDelegateAnalyticsData(
                    isSendAnalytics = true,
                    page = AnalyticsPage.TRIGGER_COMMUNICATIONS,
                    labels = p0.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
                ),
            )
        }
    }
}
