/*
 * Turns a list of orders into states for the electronic-queue list. Each state carries a title, a
 * payment line, a verification-code hint and a one-line goods preview. Payment and hint come from
 * OrderCommonMapper and preview items from GoodsPreviewMapper, while the title is built here.
 * Every item gets the same click callback.
 */
package ru.melvilor.dmbonus.mapper.orderelectroqueue

import android.app.Application

import ru.melvilor.dmbonus.mapper.orderitem.OrderCommonMapper
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.ui.orderelectroqueue.OrderElectroQueue
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.FormatUtils

class OrderElectroQueueMapper(
    private val app: Application,
    private val goodsPreviewMapper: GoodsPreviewMapper,
    private val orderCommonMapper: OrderCommonMapper
) {

    /**
     * Gives null when the order has no entries, so the item shows no preview. Entries the preview
     * mapper turns into null are dropped, which can leave an empty item list.
     */
    private fun getGoodsPreviews(order: Order): GoodsShortItem.State? {
        return if (order.entries.isNullOrEmpty()) null
        else GoodsShortItem.State(
            id = "goods ${order.code}",
            items = order.entries?.mapNotNull { goodsPreviewMapper.fromOrderEntry(it, true) } ?: return null,
            maxLine = 1,
            onExpand = null,
            backgroundColor = R.color.colorTransparent,
            available = true
        )
    }

    /**
     * The resource format gets the order code as its first argument and the formatted creation
     * time as its second.
     */
    fun getTitle(order: Order): String {
        return String.format(
            app.getString(ru.melvilor.dmbonus.ui.R.string.order_title),
            order.code,
            FormatUtils.formatDateTime(order.creationTime, false)
        )
    }

    fun mapOrders(
        orders: List<Order>,
        openOrderAction: (String, String) -> Unit
    ): List<OrderElectroQueue.State> = orders.map {
        // The id is the order code, and guid falls back to an empty string when the order has
        // none. The hint and the item take their padding from different design tokens.
        OrderElectroQueue.State(
            id = it.code,
            guid = it.guid.orEmpty(),
            title = getTitle(it),
            payment = orderCommonMapper.getOrderPayment(it),
            orderHint = orderCommonMapper.getVerificationCodeHint(it, DesignTokens.dmPadding),
            goodsPreviews = getGoodsPreviews(it),
            dmPadding = DesignTokens.queuePadding,
            click = openOrderAction
        )
    }
}
