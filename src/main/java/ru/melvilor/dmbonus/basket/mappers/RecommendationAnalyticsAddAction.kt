/*
 * A callback that runs when a recommended goods item is added. First it sends a rocket tracking
 * event for the recommendation: the amount event for sponsored recommendations outside the build
 * checked by isByBuild, and the price event otherwise. Then it adds the item through the product
 * delegate. Without the price-box flag, or when the item has no box, it uses the tracked add path.
 * Otherwise it adds a box-rounded quantity directly to the cart. Both requests are started in
 * sequence without waiting, so the cart add never depends on the tracking result.
 */
package ru.melvilor.dmbonus.basket.mappers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.utils.isByBuild
import ru.melvilor.dmbonus.ext.orZeroInt

class RecommendationAnalyticsAddAction(
    private val dependencies: BasketDependencies,
    private val recommendation: RecommendationModel,
    private val goods: Goods,
    productDelegate: ProductDelegateImpl,
    private val analyticsSource: Analytics.AnalyticsEventType,
    private val page: AnalyticsPage,
    private val favourite: Boolean,
    private val placement: String,
    private val position: Int
) : (Goods) -> Unit {
    /**
     * These collaborators are read from dependencies once, at construction, so later changes to
     * dependencies do not reach an existing action.
     */
    private val rocketAnalytics = dependencies.rocketAnalyticsInteractor
    private val productDelegate: ProductDelegate = productDelegate
    private val productDelegateMapper = dependencies.productDelegateParamsMapper
    private val minOrderQuantityInteractor = dependencies.minOrderQuantityInteractor
    private val priceBoxFeatureFlag = dependencies.priceBoxFeatureFlag
    private val buildConfigProvider = dependencies.buildConfigProvider

    override fun invoke(item: Goods) {
        // Only a sponsored recommendation in a build for which isByBuild is false takes the amount
        // event; every other combination takes the price event.
        if (recommendation.isSponsored() && !buildConfigProvider.isByBuild()) {
            // The call runs fire-and-forget, subscribed on the io scheduler and observed on the
            // main thread. Both handlers are empty, so tracking errors are swallowed, and the
            // Disposable is not kept.
            rocketAnalytics.rocketRepository.trackRecommendationAmount(recommendation, goods.analyticsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
        } else {
            rocketAnalytics.rocketRepository.trackRecommendationPrice(recommendation, goods.analyticsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
        }
        // The flag is read on every call, so toggling it changes the path taken by later
        // invocations. The box check uses the invoked item, while the model below uses the
        // constructor's goods.
        if (!priceBoxFeatureFlag.value || item.box == null) {
            // position is passed as count and mainPage as null. This path also sends the
            // recommendation type, which the box path below omits.
            productDelegate.addItemWithTracking(
                model = productDelegateMapper.fromGoods(goods),
                source = placement,
                mainPage = null,
                count = position,
                analyticsData = GoodsDelegateAnalyticsData(
                    analyticsSource,
                    recommendation.type,
                    analyticsPage = page,
                    labels = goods.labels?.mapNotNull {
                        // Labels the mapper cannot convert are dropped; a null labels list stays
                        // null.
                        GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it)
                    },
                    isSponsoredBlock = favourite,
                )
            )
        } else {
            // The quantity comes from the item's box count, with null turned into 0 by orZeroInt,
            // rounded by minOrderQuantityInteractor against the goods' real minimum quantity. The
            // call passes non-checkout and non-silent flags.
            productDelegate.addToCart(
                model = productDelegateMapper.fromGoods(goods),
                count = minOrderQuantityInteractor.roundUpToMultiple(item.box?.count.orZeroInt(), goods.getRealMinQuantity()),
                isCheckout = false,
                isSilent = false,
                analyticsData = GoodsDelegateAnalyticsData(
                    analyticsSource,
                    analyticsPage = page,
                    labels = goods.labels?.mapNotNull {
                        // This applies the same label conversion as the other path, so the labels
                        // are identical whichever branch runs.
                        GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it)
                    },
                    isSponsoredBlock = favourite,
                )
            )
        }
    }
}
