/*
 * Builds the UI state for a compact order card from an Order: status text, background drawable,
 * pickup area, goods preview strip and pickup QR fields. mapOrderToOrderMini is the only public
 * entry point. It calls the private helpers for background, status text and goods previews, and
 * hands the pickup area to OrderCommonMapper. Strings are resolved through the Application while
 * mapping, and a preference flag gates the electro block.
 */
package ru.melvilor.dmbonus.mapper.ordermini

import android.app.Application
import ru.melvilor.dmbonus.preferences.AppPreferences
import kotlin.NoWhenBranchMatchedException
import ru.melvilor.dmbonus.mapper.orderitem.OrderCommonMapper
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.ui.orderminiitem.OrderMiniItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.DesignTokens

class OrderMiniMapper(
    private val app: Application,
    private val goodsPreviewMapper: GoodsPreviewMapper,
    private val orderCommonMapper: OrderCommonMapper,
    private val dmPreferences: AppPreferences
) {

    fun mapOrderToOrderMini(order: Order, click: (String, String) -> Unit): OrderMiniItem.State {
        val pointOfService = order.delivery?.pointOfService

        val cubBankQrAccess: String?
        val cubBankContractedId: String?

        if ((order.orderStatus is OrderStatus.Ready || order.orderStatus is OrderStatus.PartialReady) && pointOfService != null) {
            cubBankQrAccess = pointOfService.qrAccess
            cubBankContractedId = pointOfService.contactlessIssue
        } else {
            cubBankQrAccess = null
            cubBankContractedId = null
        }

        return OrderMiniItem.State(
            orderCode = order.code,
            guid = order.guid ?: "",
            background = getStatusBackground(order),
            status = getStatus(order),
            pickUpArea = orderCommonMapper.getPickupArea(
                order,
                DesignTokens.pickupAreaPadding,
                electroBlock = (order.delivery?.pointOfService?.electro == true) && dmPreferences.isElectroBlockEnabled(),
                expandedPlace = false,
            ),
            goodsPreviewState = getGoodsPreviews(order),
            margin = DesignTokens.orderMiniMargin,
            onClick = click,
            cubBankQrAccess = cubBankQrAccess,
            cubBankContractedId = cubBankContractedId
        )
    }

    /**
     * An actual prolongation takes precedence over everything, then an unresolved failed online
     * payment, then the status itself. So a Ready order with an actual prolongation gets the
     * warning background rather than the resolved one. Any status not listed here throws
     * NoWhenBranchMatchedException.
     */
    private fun getStatusBackground(order: Order): Int {
        val orderStatus = order.orderStatus
        val isProlongationActual = order.prolongation?.actual ?: false
        val onlinePayFailed = order.isOnlinePayFailed && !order.isResolved
        return when {
            isProlongationActual -> ru.melvilor.dmbonus.ui.R.drawable.order_mini_background_warning
            onlinePayFailed -> ru.melvilor.dmbonus.ui.R.drawable.order_mini_background_warning
            orderStatus is OrderStatus.Warning -> ru.melvilor.dmbonus.ui.R.drawable.order_mini_background_warning
            orderStatus is OrderStatus.Draft -> ru.melvilor.dmbonus.ui.R.drawable.order_mini_background_in_work
            orderStatus is OrderStatus.InProcessing -> ru.melvilor.dmbonus.ui.R.drawable.order_mini_background_in_work
            orderStatus is OrderStatus.InWork -> ru.melvilor.dmbonus.ui.R.drawable.order_mini_background_in_work
            orderStatus is OrderStatus.Shipped -> ru.melvilor.dmbonus.ui.R.drawable.order_mini_background_in_work
            orderStatus is OrderStatus.CourierShipping -> ru.melvilor.dmbonus.ui.R.drawable.order_mini_background_resolved
            orderStatus is OrderStatus.Ready -> ru.melvilor.dmbonus.ui.R.drawable.order_mini_background_resolved
            orderStatus is OrderStatus.Resolved -> ru.melvilor.dmbonus.ui.R.drawable.order_mini_background_resolved
            orderStatus is OrderStatus.Cancelled -> ru.melvilor.dmbonus.ui.R.drawable.order_mini_background_resolved
            orderStatus is OrderStatus.PartialReady -> ru.melvilor.dmbonus.ui.R.drawable.order_mini_background_resolved
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The precedence here differs from getStatusBackground: an unresolved failed online payment is
     * checked before prolongation. An order with both shows the not-paid title. Otherwise the text
     * comes from the status's miniTitle resource.
     */
    private fun getStatus(order: Order): String {
        return when {
            order.isOnlinePayFailed && !order.isResolved -> app.getString(R.string.order_not_payed_title)
            order.prolongation?.actual ?: false -> app.getString(ru.melvilor.dmbonus.ui.R.string.order_prolongation_status)
            else -> app.getString(order.orderStatus.miniTitle)
        }
    }

    /**
     * Returns null when entries are null or empty, so the card has no preview strip. Otherwise
     * each entry becomes one preview item, always mapped with the flag set to true.
     */
    private fun getGoodsPreviews(order: Order): GoodsShortItem.State? {
        val orderGoods = order.entries
        if (orderGoods.isNullOrEmpty()) {
            return null
        }
        return GoodsShortItem.State(
            id = "basket",
            items = orderGoods.map { goodsPreviewMapper.fromOrderEntry(it, true) },
            1,
            null,
            padding = DesignTokens.goodsPreviewPadding,
            isPartnerBackgroundColor = R.color.colorTransparent,
            enabled = true
        )
    }
}
