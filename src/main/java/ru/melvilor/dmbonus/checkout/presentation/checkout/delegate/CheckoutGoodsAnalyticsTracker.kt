/*
 * Adds one goods item to checkout through the products delegate's goods delegate and attaches
 * analytics data. Items already in the cart go through addItemDefault tagged with the CheckoutZone
 * event type. New ones go through addItemWithTrackingDefault without it. The class is a () ->
 * Unit, so the whole action can be handed over as a callback and run later.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.cart.ext.uniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper

class CheckoutGoodsAnalyticsTracker(
    private val checkoutDelegate: CheckoutProductsDelegate,
    private val goods: Goods
) : () -> Unit {

    override fun invoke() {
        with(checkoutDelegate) {
            val productDelegateParams = productDelegateParamsMapper.fromGoods(
                goods = goods
            )

            when {
                // The cart quantity is looked up by the unique id of the mapped params. For
                // example, quantity 2 takes the first branch, and 0 takes the tracking branch.
                productsQuantityById.cartCheckoutRepository.getQuantity(productDelegateParams.uniqueId()) > 0 ->
                    with(goodsDelegate) {
                        addItemDefault(
                            item = productDelegateParams,
                            ga = GoodsDelegateAnalyticsData(
                                eventType = Analytics.AnalyticsEventType.CheckoutZone,
                                page = AnalyticsPage.CHECKOUT_PRODUCTS,
                                labels = goods.labels?.mapNotNull {
                                    // Labels with no analytics counterpart are dropped. If goods
                                    // has no labels, the analytics labels stay null.
                                    GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it)
                                }
                            )
                        )
                    }

                else -> with(goodsDelegate) {
                    addItemWithTrackingDefault(
                        item = productDelegateParams,
                        ga = GoodsDelegateAnalyticsData(
                            page = AnalyticsPage.CHECKOUT_PRODUCTS,
                            labels = goods.labels?.mapNotNull {
                                GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it)
                            }
                        )
                    )
                }
            }
        }
    }
}
