/*
 * A click callback for a recommended goods item. It sends a rocket amount event for the
 * recommendation, fire-and-forget on the io scheduler. It then records a product view and a
 * boosting event through the product delegate. The rocket event uses the goods captured at
 * construction, while the view and boosting events use the item that was clicked.
 */
package ru.melvilor.dmbonus.basket.mappers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

class RecommendationClickAction(
    private val dependencies: BasketDependencies,
    private val recommendation: RecommendationModel,
    private val goods: Goods,
    productDelegate: ProductDelegateImpl,
    private val analyticsSource: Analytics.AnalyticsEventType,
    private val page: AnalyticsPage
) : (Goods) -> Unit {
    private val rocketAnalytics = dependencies.rocketAnalyticsInteractor
    private val productDelegate: ProductDelegate = productDelegate

    override fun invoke(item: Goods) {
        // Both subscribe handlers are empty, so failures of this tracking call are silently
        // ignored and never block the view tracking below.
        rocketAnalytics.rocketRepository.trackRecommendationAmount(recommendation, goods.analyticsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
        // The view is tracked with the invoked item's mapped params and the constructor's event
        // source and page.
        productDelegate.trackView(
            source = analyticsSource,
            model = dependencies.productDelegateParamsMapper.fromGoods(item),
            page = page
        )
        // trackBoosting receives the raw item and null as its second argument.
        productDelegate.trackBoosting(item, null)
    }
}
