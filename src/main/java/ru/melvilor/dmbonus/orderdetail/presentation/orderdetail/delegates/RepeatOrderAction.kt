/*
 * Repeats an order by turning its entries into buy-by-list models and passing them to the goods
 * delegate with a RemovePendingItemAction for this order. The order id is added to selectedIds
 * before the products are added, and the parent screen is refreshed last.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlin.math.max
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.cart.model.BuyByListModel
import ru.melvilor.dmbonus.model.order.OrderEntry

class RepeatOrderAction(val delegate: OrderDetailCartActionDelegate, val orderId: String, private val entries: ArrayList<OrderEntry>) : () -> Unit {

    override fun invoke() {
        val buyByListData = ArrayList<BuyByListModel>()
        entries.forEach { entry ->
            delegate.minOrderQuantityInteractor.resolveMinOrderQuantity(entry.product?.realMinQuantity).let { minQty ->
                val quantity = max(minQty, entry.count)
                entry.product?.let { product ->
                    BuyByListModel(
                        delegate.productDelegateParamsMapper.map(product),
                        GoodsDelegateAnalyticsData(page = AnalyticsPage.ORDERS),
                        quantity
                    )
                }
            }?.let {
                buyByListData.add(it)
            }

        }
        delegate.selectedIds.add(orderId)
        delegate.goodsDelegate.addProducts(
            buyByListData,
            RemovePendingItemAction(
                delegate,
                orderId,
            ),
        )
        delegate.parent?.refresh()
    }
}
