/*
 * Turns the entries of a past order into cart additions. Each entry whose product is available
 * becomes a buy request sized to at least the minimum order quantity. The requests go through the
 * owner's goods delegate, and the parent page is then reloaded.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.cart.model.BuyByListModel
import ru.melvilor.dmbonus.model.order.OrderEntry

class OrderEntriesCartHandler(
    private val owner: OrdersListBasketDelegate,
    private val orderId: String
) : (List<OrderEntry>) -> Unit {
    override fun invoke(entries: List<OrderEntry>) {
        entries
            .filter { it.product?.availableAny == true }
            .mapNotNull {
                // The quantity is never below the resolved minimum: a minimum of 3 with a count of
                // 1 gives 3, and a count of 5 gives 5.
                val quantity = maxOf(owner.minOrderQuantityInteractor.resolveMinOrderQuantity(it.product?.getRealMinQuantity()), it.count)
                // After the filter the product is non-null, so every filtered entry yields a
                // model.
                it.product?.let { product ->
                    BuyByListModel(
                        owner.productDelegateParamsMapper.map(product),
                        GoodsDelegateAnalyticsData(analyticsPage = AnalyticsPage.ORDERS),
                        quantity
                    )
                }
            }
            .let {
                // This block runs even when no entry passed the filter, so the order id is still
                // recorded and buyProducts gets an empty list.
                owner.productIds.add(orderId)
                // A fresh ArrayList copy of the models is passed, and the observer is tied to this
                // order id.
                owner.goodsDelegate.buyProducts(ArrayList(it), BasketMessageObserver(owner, orderId))
                owner.parentPage?.run {
                    loadCurrentPage()
                }
            }
    }
}
