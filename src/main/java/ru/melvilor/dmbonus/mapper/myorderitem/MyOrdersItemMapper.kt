/*
 * Turns one Order into the state of a single row in the list of the user's orders. It fills that
 * state with strings built from Android resources and with sub-states from the injected helper
 * mappers. fromOrder is the only public builder of the row, and each private helper fills one of
 * its fields. The caller's callbacks are never invoked here; they are passed on or wrapped into
 * the items that fire them. Resolved orders get no address, payment or issues, but may get a
 * repeat-order button; unresolved orders get issues and never that button.
 */
package ru.melvilor.dmbonus.mapper.myorderitem

import android.app.Application
import ru.melvilor.dmbonus.preferences.AppPreferences
import com.melvilor.recycli.adapters.RecyclerItem
import basket.BasketRepository
import ru.melvilor.dmbonus.mapper.orderitem.OrderCommonMapper
import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.domain.payment.CardPaymentProvider
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderEntry
import ru.melvilor.dmbonus.model.order.OrderPayment
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsPreview
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.ui.myordersitem.MyOrdersItem
import ru.melvilor.dmbonus.ui.orderinfo.OrderDeliveryMapper
import ru.melvilor.dmbonus.ui.orderissue.OrderIssue
import ru.melvilor.dmbonus.ui.orderissue.OrderIssueHelper
import ru.melvilor.dmbonus.utils.DesignTokens
import utils.formatDate
import utils.priceWithDefaultCurrency
import java.math.BigDecimal

/**
 * Holds only read-only dependencies and no mutable state of its own, so one instance can map any
 * number of orders. Basket contents and preference flags are read on every call.
 */
class MyOrdersItemMapper(
    private val app: Application,
    private val issueHelper: OrderIssueHelper,
    private val basketRepository: BasketRepository,
    private val goodsPreviewMapper: GoodsPreviewMapper,
    private val orderDeliveryMapper: OrderDeliveryMapper,
    private val orderCommonMapper: OrderCommonMapper,
    private val dmPreferences: AppPreferences
) {

    /**
     * orderRepeated and repeatOrderLoading come from the caller and only affect the repeat button.
     * The status text goes through makeOrderStatus, so a failed online payment can replace the
     * order's own status.
     */
    fun fromOrder(
        order: Order,
        orderRepeated: Boolean,
        repeatOrderLoading: Boolean,
        repeatOrder: (List<OrderEntry>) -> Unit,
        gotoBasket: () -> Unit,
        openOrderAction: (String, String) -> Unit,
        cancelOrder: (String) -> Unit,
        confirmation: (String) -> Unit,
        disassembleOrder: (String) -> Unit,
        changePaymentMethod: (String) -> Unit,
        pay: (code: String, guid: String, price: Price, provider: CardPaymentProvider) -> Unit
    ) = MyOrdersItem.State(
        orderNumber = order.code,
        orderGuid = order.guid,
        status = getStatus(makeOrderStatus(order)),
        bgState = orderCommonMapper.getStatusBackground(order),
        title = getTitle(order),
        goods = getOrderGoods(order),
        delivery = orderDeliveryMapper.getDelivery(order),
        address = getAddress(order),
        currentPrice = getCurrentPrice(order),
        payment = getPayment(order),
        issues = getIssues(
            order,
            cancelOrder,
            confirmation,
            disassembleOrder,
            changePaymentMethod,
            pay
        ),
        repeatButton = getRepeatOrderBtnState(order, orderRepeated, repeatOrderLoading, repeatOrder, gotoBasket),
        openOrderAction = openOrderAction,
        insets = DesignTokens.orderItemInsets,
        secondPhone = if (dmPreferences.isSecondPhoneEnabled()) {
            // Becomes an empty string, not null, when the flag is off or any link in the delivery,
            // customer or family chain is null.
            order.delivery?.customer?.family?.secondPhone ?: ""
        } else {
            ""
        },
        qrCode = order.delivery?.pointOfService?.qrAccess,
        contactlessIssue = order.delivery?.pointOfService?.contactlessIssue
    )

    /**
     * Three outcomes: null for resolved orders, the point-of-service title for store-based
     * delivery types, and an empty string for any other type. The title can still be null when
     * delivery or pointOfService is missing.
     */
    private fun getAddress(order: Order): String? {
        if (order.isResolved) return null
        return when (order.deliveryGlobalType) {
            DeliveryGlobalType.POS,
            DeliveryGlobalType.PICKUP,
            DeliveryGlobalType.INSTORE -> order.delivery?.pointOfService?.getFullTitle(app)
            else -> ""
        }
    }

    /**
     * Partial orders show the partial total instead of the full one; a missing total yields an
     * empty string through getOrderSum.
     */
    private fun getOrderPrice(order: Order): String {
        return if (order.isPartialOrder) {
            val total = order.partialCosts?.total?.value
            getOrderSum(total)
        } else {
            val total = order.costs?.total?.value
            getOrderSum(total)
        }
    }

    private fun getPayment(order: Order): OrderPayment? {
        return if (!order.isResolved) orderCommonMapper.getOrderPayment(order) else null
    }

    /**
     * The resource string must take three arguments in this order: order code, creation date,
     * formatted price.
     */
    private fun getTitle(order: Order): String {
        return app.getString(R.string.my_orders_title)
            .format(
                order.code,
                order.creationTime.formatDate(false),
                getOrderPrice(order)
            )
    }

    /**
     * Returns null when the common mapper has no current price, so the row has no current-price
     * line.
     */
    private fun getCurrentPrice(order: Order): String? {
        return orderCommonMapper.getCurrentPrice(order)?.let { currentPrice ->
            app.getString(R.string.my_order_current_price)
                .format(currentPrice)
        }
    }

    /**
     * Same as getTitle but with only two format arguments, so it needs the separate no-price
     * resource string.
     */
    fun getTitleNoPrice(order: Order): String {
        return app.getString(R.string.my_orders_title_no_price)
            .format(
                order.code,
                order.creationTime.formatDate(false)
            )
    }

    /**
     * A null total gives an empty string rather than null, so the title format never receives a
     * null price.
     */
    private fun getOrderSum(total: BigDecimal?) = total?.priceWithDefaultCurrency().orEmpty()

    private fun getOrderGoods(order: Order): GoodsShortItem.State? {
        val entries = order.entries
        // A null or empty entry list gives no goods block at all.
        return if (entries.isNullOrEmpty()) {
            null
        } else {
            val preview = ArrayList<GoodsPreview>()
            entries.forEach {
                // Entries without hasAvailable are skipped. If no entry is available, the block
                // still appears, with an empty preview list.
                val item = if (it.hasAvailable) {
                    goodsPreviewMapper.fromOrderEntry(it, showDiscount = true)
                } else {
                    null
                }
                if (item != null) {
                    preview.add(item)
                }
            }

            // The id is the prefix joined directly to the code, e.g. code "123" gives
            // "partial_order123".
            GoodsShortItem.State(
                id = "partial_order${order.code}",
                preview = preview,
                titleLines = 1,
                insets = null,
                verticalPadding = DesignTokens.goodsInsets,
                isExpanded = true
            )
        }
    }

    // Finished orders offer either going to the basket (already added) or putting their goods into it
    private fun getRepeatOrderBtnState(order: Order, orderRepeated: Boolean, repeatOrderLoading: Boolean, repeatOrder: (List<OrderEntry>) -> Unit, gotoBasket: () -> Unit): BigButtItem.State? {
        val containsItems = basketRepository.isInBasket(order.ids)
        // Either the basket already holds the order's ids or the caller reports the order as
        // repeated.
        val allEntriesRepeated = containsItems || orderRepeated
        return when {
            // Example: a resolved order with entries whose ids are already in the basket gets the
            // green go-to-basket button. Without those ids and with orderRepeated false, it gets
            // the blue put-in-basket button. Unresolved orders and orders without entries get no
            // button.
            order.isResolved && allEntriesRepeated && !order.entries.isNullOrEmpty() -> gotoBasketButton(gotoBasket)
            order.isResolved && !allEntriesRepeated && !order.entries.isNullOrEmpty() -> getPutBasketButton(order, repeatOrderLoading, repeatOrder)
            else -> null
        }
    }

    private fun getIssues(
        order: Order,
        cancelOrder: (String) -> Unit,
        confirmation: (String) -> Unit,
        disassembleOrder: (String) -> Unit,
        changePaymentMethod: (String) -> Unit,
        pay: (code: String, guid: String, price: Price, provider: CardPaymentProvider) -> Unit
    ): List<RecyclerItem> {
        val result = mutableListOf<RecyclerItem>()

        // Resolved orders return before any helper runs. Otherwise cards are appended in a fixed
        // order: payment problem, partial order, pickup area, status warning.
        if (order.isResolved) {
            return emptyList()
        }
        getPayIssue(
            order = order,
            changeOrder = disassembleOrder,
            changePayment = changePaymentMethod,
            pay = pay
        )?.let {
            result += it
        }
        getPartialIssue(
            order = order,
            cancelOrder = cancelOrder,
            confirmation = confirmation
        )?.let {
            result += it
        }
        // Elvis binds tighter than &&, so camera permission is needed only when the point is
        // marked electro and the preference flag is on.
        orderCommonMapper.getPickupArea(
            order = order,
            top = DesignTokens.contentInsets,
            needCameraPermission = order.delivery?.pointOfService?.electro ?: false && dmPreferences.isElectroPickupEnabled(),
            isDetails = false
        )?.let {
            result += it
        }
        // Status warnings are added only for non-partial orders.
        if (!order.isPartialOrder) {
            getWarnings(order)?.let {
                result += it
            }
        }

        return result
    }

    private fun getPayIssue(
        order: Order,
        changeOrder: (code: String) -> Unit,
        changePayment: (code: String) -> Unit,
        pay: (code: String, guid: String, price: Price, provider: CardPaymentProvider) -> Unit
    ): RecyclerItem? {
        // Each early return makes the whole payment card disappear: no guid, payment not failed,
        // no failed payment record, or no provider.
        val orderId = order.guid ?: return null
        if (!order.isOnlinePayFailed) return null
        val failedPayment = order.failedOnlinePayment ?: return null
        val price = Price(failedPayment.sum, failedPayment.currency)
        val paymentProvider = order.onlinePaymentProvider ?: return null

        // Both branches get the same arguments; only the unknown-status flag chooses which card
        // the helper builds.
        return if (order.isUnknownOnlinePaymentStatus) {
            issueHelper.unknownPayIssue(
                orderNumber = order.code,
                orderId = orderId,
                price = price,
                paymentProvider = paymentProvider,
                top = DesignTokens.contentInsets,
                deliveryType = order.deliveryGlobalType,
                changeOrder = changeOrder,
                changePayment = changePayment,
                pay = pay
            )
        } else {
            issueHelper.payIssue(
                orderNumber = order.code,
                orderId = orderId,
                price = price,
                paymentProvider = paymentProvider,
                deliveryType = order.deliveryGlobalType,
                top = DesignTokens.contentInsets,
                changeOrder = changeOrder,
                changePayment = changePayment,
                pay = pay
            )
        }
    }

    private fun getPartialIssue(
        order: Order,
        cancelOrder: (code: String) -> Unit,
        confirmation: (code: String) -> Unit
    ): OrderIssue.State? {
        if (!order.isPartialOrder) return null

        return issueHelper.partialOrder(order, DesignTokens.contentInsets, cancelOrder, confirmation)
    }

    private fun getWarnings(order: Order): OrderIssue.State? {
        // Only Warning statuses with one of the three listed codes produce a card. Its text comes
        // from the status's desc resource, and a missing guid becomes an empty orderKey.
        val status = order.orderStatus as? OrderStatus.Warning ?: return null
        val isShowIssue = status.code == "awaiting_confirmation" ||
                status.code == "uncall" ||
                status.code == "waiting"
        return if (isShowIssue) {
            OrderIssue.State(
                id = order.code,
                orderKey = order.guid.orEmpty(),
                title = null,
                text = app.getString(status.desc),
                insets = DesignTokens.contentInsets
            )
        } else {
            null
        }
    }

    /**
     * While loading, icon and text are null and the text colour is white. The click lambda passes
     * the order's entries, or an empty list when they are null.
     */
    private fun getPutBasketButton(
        order: Order,
        repeatOrderLoading: Boolean,
        repeatOrder: (List<OrderEntry>) -> Unit,
    ) = BigButtItem.State(
        color = BigButtItem.BLUE_COLOR,
        textSize = BigButtItem.TEXT_SIZE_20,
        icon = if (repeatOrderLoading) null else BigButtItem.CART,
        text = if (repeatOrderLoading) null else app.getString(R.string.repeat_order),
        textClr = if (repeatOrderLoading) BigButtItem.WHITE_COLOR else null,
        insets = DesignTokens.contentInsets,
        repeatOrder = { repeatOrder(order.entries ?: emptyList()) }
    )

    /**
     * Reuses the repeatOrder slot of the button state to run the go-to-basket callback.
     */
    private fun gotoBasketButton(
        gotoBasket: () -> Unit
    ) = BigButtItem.State(
        color = BigButtItem.GREEN_COLOR,
        textSize = BigButtItem.TEXT_SIZE_20,
        icon = BigButtItem.CART,
        text = app.getString(R.string.goto_basket),
        insets = DesignTokens.contentInsets,
        repeatOrder = { gotoBasket() }
    )

    private fun makeOrderStatus(order: Order): OrderStatus? {
        // A failed online payment on an unresolved order shows the not-payed status instead of the
        // stored one.
        return if (order.isOnlinePayFailed && !order.isResolved) {
            OrderStatus.createNotPayedStatus()
        } else {
            order.orderStatus
        }
    }

    private fun getStatus(orderStatus: OrderStatus?): String {
        val titleRes = orderStatus?.title
        // An order without a status, or a status without a title resource, shows an empty string.
        return if (titleRes != null) app.getString(titleRes) else ""
    }

}
