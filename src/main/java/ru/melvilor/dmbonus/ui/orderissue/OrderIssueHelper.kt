/*
 * Builds UI state for order problems on an order screen: partly unavailable orders, unpaid orders,
 * and storage prolongation for pickup-type orders. The class uses the Application only to resolve
 * strings and plurals. Each public method takes order data plus caller callbacks and returns a
 * state object whose buttons wrap those callbacks, so taps go back to the caller. Private helpers
 * pick texts by delivery type and build the button states. No mutable state is kept, so calls need
 * no particular order.
 */
package ru.melvilor.dmbonus.ui.orderissue

import android.app.Application
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.domain.payment.CardPaymentProvider
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.Time
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.orderpayment.OrderExtraPaymentItem
import ru.melvilor.dmbonus.utils.BasketPadding

/**
 * Stateless apart from the Application used for resources, so one instance can serve any number of
 * orders.
 */
class OrderIssueHelper(private val app: Application) {

    /**
     * Builds the notice for an order with some items missing. The cancel action is always present,
     * while the confirmation button comes only from createPartialMainAction and may be null.
     */
    fun partialOrder(
        order: Order,
        padding: BasketPadding = DesignTokens.defaultPadding,
        cancelOrder: (orderGuid: String) -> Unit,
        confirmation: (orderGuid: String) -> Unit
    ): OrderIssue.State {
        val allCount = order.allCount
        // A missing guid becomes an empty string, so the id, the actions and the callbacks still
        // get a value.
        val orderGuid = order.guid ?: ""
        // Count of items still available. For example, allCount 5 and unavailableCount 2 give 3,
        // and the title is formatted with 3 and 5, with the plural picked by 5.
        val exists = allCount - order.unavailableCount
        val changePrice = order.returnMoney
        val changeBonus = order.returnBonus
        // The id combines a fixed prefix with order.code, not with the guid used elsewhere.
        return OrderIssue.State(
            id = "partialIssue" + order.code,
            orderGuid = orderGuid,
            title = app.resources.getQuantityString(
                R.plurals.partial_order_issue_title,
                allCount,
                exists,
                allCount
            ),
            text = getPartialIssueText(order.deliveryGlobalType),
            hint = if (order.isPayed && changePrice != null && changeBonus != null) {
                // Shown only when the order is paid and both refund values are present. The plural
                // form follows changeBonus converted with toInt, while the raw price and bonus
                // fill the format arguments.
                app.resources.getQuantityString(
                    R.plurals.partial_order_issue_payment_hint,
                    changeBonus.toInt(),
                    changePrice,
                    changeBonus
                )
            } else null,
            padding = padding,
            actions = listOf(
                OrderIssue.Action(
                    orderGuid = orderGuid,
                    text = app.getString(R.string.cancel_order),
                    action = cancelOrder
                )
            ),
            mainAction = createPartialMainAction(
                orderGuid = orderGuid,
                orderStatus = order.status.orEmpty(),
                deliveryType = order.deliveryGlobalType,
                availableCount = exists,
                confirmation = confirmation
            )
        )
    }

    /**
     * Builds the unpaid-order notice. The secondary actions depend on whether the order is
     * in-store, and the main button's look depends on the payment provider. Every main button
     * calls pay with the captured order values.
     */
    fun payIssue(
        orderId: String,
        orderGuid: String,
        totalPrice: Price,
        onlinePaymentProvider: CardPaymentProvider,
        deliveryGlobalType: DeliveryGlobalType,
        dmPadding: BasketPadding,
        changeOrder: (orderId: String) -> Unit,
        changePayment: (orderId: String) -> Unit,
        pay: (orderId: String, orderGuid: String, totalPrice: Price, onlinePaymentProvider: CardPaymentProvider) -> Unit
    ): OrderIssue.State {
        // This flag chooses both the hint text and whether a change-payment action is offered.
        val isInstore = deliveryGlobalType == DeliveryGlobalType.INSTORE
        return OrderIssue.State(
            id = "pay$orderGuid",
            orderGuid = orderGuid,
            title = app.getString(R.string.order_not_payed_title),
            text = app.getString(
                if (isInstore) R.string.order_not_payed_instore_hint else R.string.order_not_payed_hint
            ),
            padding = dmPadding,
            actions = buildList {
                // The change-order action is always listed first.
                add(
                    OrderIssue.Action(
                        orderGuid = orderGuid,
                        text = app.getString(R.string.change_order),
                        action = changeOrder
                    )
                )
                // Only in-store orders get the second action for changing the payment method.
                if (isInstore) {
                    add(
                        OrderIssue.Action(
                            orderGuid = orderGuid,
                            text = app.getString(R.string.change_order_payment),
                            action = changePayment
                        )
                    )
                }
            },
            mainAction = when (onlinePaymentProvider) {
                // The order id is passed in the guid slot, so the button id is "prolongation_btn"
                // plus orderId. The string handed back on click is ignored, because pay uses
                // captured values.
                CardPaymentProvider.Card -> {
                    createMainAction(
                        orderGuid = orderId,
                        text = app.getString(R.string.order_extra_payment_item_view_pay_button),
                        action = {
                            pay(orderId, orderGuid, totalPrice, onlinePaymentProvider)
                        }
                    )
                }
                // The Google Pay button shows a logo instead of a title.
                CardPaymentProvider.GooglePay -> {
                    createGPayAction(
                        orderId = orderId,
                        action = {
                            pay(orderId, orderGuid, totalPrice, onlinePaymentProvider)
                        }
                    )
                }
                // The when has no else branch, so each CardPaymentProvider value must have a
                // branch here for this expression to compile.
                CardPaymentProvider.SamsungPay -> {
                    createSamsungPayAction(
                        orderId = orderId,
                        action = {
                            pay(orderId, orderGuid, totalPrice, onlinePaymentProvider)
                        }
                    )
                }
            }
        )
    }

    /**
     * Unlike payIssue, this returns an OrderExtraPaymentItem.State. changeOrder is passed on as
     * its cancelOrder callback. The provider is used only inside the captured pay call.
     */
    fun unknownPayIssue(
        orderId: String,
        orderGuid: String,
        totalPrice: Price,
        onlinePaymentProvider: CardPaymentProvider,
        dmPadding: BasketPadding,
        deliveryGlobalType: DeliveryGlobalType,
        changeOrder: (orderId: String) -> Unit,
        changePayment: (orderId: String) -> Unit,
        pay: (orderId: String, orderGuid: String, totalPrice: Price, onlinePaymentProvider: CardPaymentProvider) -> Unit
    ): OrderExtraPaymentItem.State {
        // The flag is true only for INSTORE, even though the field name also mentions collect
        // points.
        return OrderExtraPaymentItem.State(
            orderGuid = orderGuid,
            isInstoreOrCollectPointDelivery = deliveryGlobalType == DeliveryGlobalType.INSTORE,
            payOrder = {
                pay(orderId, orderGuid, totalPrice, onlinePaymentProvider)
            },
            changePayment = changePayment,
            cancelOrder = changeOrder,
            padding = dmPadding,
        )
    }

    /**
     * Decides which prolongation notice to show, if any. It returns null unless the order is
     * INSTORE or PICKUP, is not resolved, and has a nonzero limit.
     */
    fun prolongationOrder(
        orderGuid: String,
        deliveryType: DeliveryGlobalType?,
        isResolved: Boolean,
        prolongationCount: Int,
        maxProlongationCount: Int,
        instoreStorage: String?,
        storeDays: Int,
        deliveryDate: String?,
        actual: Boolean,
        timeClose: Time,
        padding: BasketPadding = DesignTokens.defaultPadding,
        prolongation: (String) -> (Unit)
    ): OrderIssue.State? {
        val allowedProlongationForThisOrder = deliveryType == DeliveryGlobalType.INSTORE || deliveryType == DeliveryGlobalType.PICKUP
        // A maxProlongationCount of 0 turns the notice off entirely.
        return if (allowedProlongationForThisOrder && !isResolved && maxProlongationCount != 0) {
            when {
                // The limit is checked before actual. For example, count 2 with max 2 shows the
                // limit text even when actual is true.
                prolongationCount >= maxProlongationCount -> prolongationLimitIssue(orderGuid, maxProlongationCount, padding)
                // When prolongation is currently possible, this returns the version with a button
                // that calls prolongation with the guid.
                actual -> prolongationIssue(orderGuid, padding, prolongation)
                else -> {
                    // An in-store storage value takes priority. Otherwise, the date is derived
                    // from deliveryDate and storeDays.
                    if (instoreStorage != null) {
                        getNextProlongationIssue(
                            orderGuid = orderGuid,
                            instoreStorage = FormatUtils.formatInstoreStorage(instoreStorage, false),
                            timeClose = timeClose,
                            padding = padding
                        )
                    } else {
                        getNextProlongationIssue(
                            orderGuid = orderGuid,
                            instoreStorage = FormatUtils.formatStoreDate(deliveryDate, storeDays),
                            timeClose = timeClose,
                            padding = padding
                        )
                    }
                }
            }
        } else {
            // Null tells the caller that no prolongation notice applies.
            null
        }
    }

    /**
     * A null delivery type gives empty text. The when names every other type it handles, sharing
     * texts across related types.
     */
    private fun getPartialIssueText(deliveryGlobalType: DeliveryGlobalType?) = when (deliveryGlobalType) {
        null -> ""
        DeliveryGlobalType.INSTORE -> app.getString(R.string.partial_order_instore_issue_text)
        DeliveryGlobalType.PICKUP, DeliveryGlobalType.POS -> app.getString(R.string.partial_order_pickup_issue_text)
        DeliveryGlobalType.COURIER, DeliveryGlobalType.NEXTDAY -> app.getString(R.string.partial_order_courier_issue_text)
        DeliveryGlobalType.EXPRESS, DeliveryGlobalType.EXPRESS_COURIER, DeliveryGlobalType.SUPER_EXPRESS, DeliveryGlobalType.LAST_MILE -> app.getString(R.string.partial_order_express_issue_text)
    }

    /**
     * Formats the window in which prolongation will become available, from eight hours to one hour
     * before the closing time. For example, a close of 21:05 gives "13:05" and "20:05". Only
     * minutes are zero-padded, not hours.
     */
    private fun getNextProlongationIssue(
        orderGuid: String,
        instoreStorage: String?,
        timeClose: Time,
        padding: BasketPadding
    ): OrderIssue.State {
        // Pads single-digit minutes, so 5 becomes "05".
        val close = if (timeClose.minutes < 10) "0${timeClose.minutes}" else timeClose.minutes.toString()
        // A null storage value is shown as an empty string in the formatted text.
        return nextProlongationIssue(
            orderGuid = orderGuid,
            storageDate = instoreStorage ?: "",
            startTime = "${timeClose.hours - 8}:$close",
            endTime = "${timeClose.hours - 1}:$close",
            padding = padding
        )
    }

    /**
     * Information only, so no mainAction is set.
     */
    private fun nextProlongationIssue(orderGuid: String, storageDate: String, startTime: String, endTime: String, padding: BasketPadding): OrderIssue.State {
        return OrderIssue.State(
            id = "prolongation$orderGuid",
            orderGuid = orderGuid,
            text = String.format(app.getString(R.string.order_prolongation_text_next), storageDate, startTime, endTime),
            padding = padding
        )
    }

    /**
     * This state shares its id prefix with the other prolongation states, so only one of them
     * exists per order.
     */
    private fun prolongationIssue(orderGuid: String, padding: BasketPadding, prolongation: (String) -> Unit): OrderIssue.State {
        return OrderIssue.State(
            id = "prolongation$orderGuid",
            orderGuid = orderGuid,
            text = app.getString(R.string.order_prolongation_text),
            padding = padding,
            mainAction = createMainAction(
                orderGuid = orderGuid,
                text = app.getString(R.string.order_prolongation_btn_title),
                action = prolongation
            )
        )
    }

    /**
     * The plural is picked by the limit, which also fills the text.
     */
    private fun prolongationLimitIssue(orderGuid: String, prolongationDaysMax: Int, padding: BasketPadding): OrderIssue.State {
        return OrderIssue.State(
            id = "prolongation$orderGuid",
            orderGuid = orderGuid,
            text = app.resources.getQuantityString(R.plurals.order_prolongation_limit, prolongationDaysMax, prolongationDaysMax),
            padding = padding
        )
    }

    /**
     * Shared blue button with no padding, used for prolongation, partial confirmation and card
     * payment. Each gets the "prolongation_btn" id prefix. A tap passes the given orderGuid to
     * action.
     */
    private fun createMainAction(orderGuid: String, text: String, action: (orderGuid: String) -> Unit): BigButtItem.State {
        return BigButtItem.State(
            id = "prolongation_btn$orderGuid",
            backgroundColor = BigButtItem.BLUE_COLOR,
            title = text,
            padding = BasketPadding(0f, 0f),
            rippleColor = R.color.colorTransparent,
            textSize = BigButtItem.TEXT_SIZE_20,
            action = { action(orderGuid) }
        )
    }

    /**
     * Returns a confirmation button only for EXPRESS, EXPRESS_COURIER, SUPER_EXPRESS or LAST_MILE
     * orders whose status is exactly "awaiting_confirmation". Otherwise it returns null.
     */
    private fun createPartialMainAction(
        orderGuid: String,
        orderStatus: String,
        deliveryType: DeliveryGlobalType?,
        availableCount: Int,
        confirmation: (orderGuid: String) -> Unit
    ) = if ((deliveryType == DeliveryGlobalType.EXPRESS ||
                deliveryType == DeliveryGlobalType.EXPRESS_COURIER ||
                deliveryType == DeliveryGlobalType.SUPER_EXPRESS ||
                deliveryType == DeliveryGlobalType.LAST_MILE) && orderStatus == "awaiting_confirmation"
    ) {
        // The plural and the label number both come from the count of available items.
        createMainAction(
            orderGuid = orderGuid,
            text = app.resources.getQuantityString(R.plurals.partial_order_confirmation_text, availableCount, availableCount),
            action = confirmation
        )
    } else {
        null
    }

    /**
     * Black button with a background drawable and the Google Pay logo. A tap passes orderId to
     * action.
     */
    private fun createGPayAction(orderId: String, action: (orderId: String) -> (Unit)): BigButtItem.State {
        return BigButtItem.State(
            id = "gpay$orderId",
            backgroundColor = BigButtItem.BLACK_COLOR,
            imageRes = R.drawable.action_button_background,
            rippleColor = R.color.colorTransparent,
            logo = R.drawable.ic_google_pay_button,
            padding = BasketPadding(0f, 0f),
            action = { action(orderId) }
        )
    }

    /**
     * Same as createGPayAction except for the logo. The id keeps the "gpay" prefix.
     */
    private fun createSamsungPayAction(orderId: String, action: (orderId: String) -> (Unit)): BigButtItem.State {
        return BigButtItem.State(
            id = "gpay$orderId",
            backgroundColor = BigButtItem.BLACK_COLOR,
            imageRes = R.drawable.action_button_background,
            rippleColor = R.color.colorTransparent,
            logo = R.drawable.ic_samsung_pay_button,
            padding = BasketPadding(0f, 0f),
            action = { action(orderId) }
        )
    }
}
