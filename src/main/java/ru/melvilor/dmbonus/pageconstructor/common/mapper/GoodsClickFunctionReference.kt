/*
 * Routes a goods tap by the integer variant. Variant 0 opens the goods through a ProductDelegate
 * receiver. Any other value adds the goods to the cart through an ArticleViewModel receiver, with
 * services-journal analytics.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ArticleViewModel

internal class GoodsClickFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Goods, Unit> {
    /**
     * The receiver is cast without a check, so a receiver that does not match the variant throws
     * ClassCastException when the tap happens.
     */
    override fun invoke(p0: Goods) {
        when(variant) {
            0 -> (this.receiver as ProductDelegate).onGoodsOpened(p0)
            else ->  with((this.receiver as ArticleViewModel)) {
                // Labels that map to null are dropped, and goods with null labels send null as the
                // analytics labels.
                productDelegate.addToCartDefault(
                    params = productDelegateParamsMapper.fromGoods(p0),
                    analyticsData = GoodsDelegateAnalyticsData(analyticsViewFrom = AnalyticsPage.SERVICES_JOURNAL, labels = p0.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) })
                )
            }
        }
    }
}
