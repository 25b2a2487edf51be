/*
 * Turns one order into the ordered list of recycler item states that draws its card.
 * fromOrderToItemsList reads the Order together with UI flags from the caller, such as loading,
 * expanded and repeated states. It splits on isResolved: active orders get payment, issue, entry,
 * step, info, pickup and cancel items, while resolved orders get entries, a price and a repeat or
 * go-to-basket button. Sections are built by private helpers or handed to the injected mappers,
 * and helpers that return null simply add nothing. The caller's callbacks are only captured in
 * item lambdas and run when the user acts, never while the list is built.
 */
package ru.melvilor.dmbonus.mapper.orderitem

import android.app.Application
import android.view.Gravity
import my.BasketRepository
import ru.melvilor.dmbonus.preferences.AppPreferences
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.domain.payment.CardPaymentProvider
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderEntry
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.model.order.Payments
import ru.melvilor.dmbonus.model.order.PointOfService
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.orderaddress.OrderAddress
import ru.melvilor.dmbonus.ui.ordercurrentprice.OrderCurrentPrice
import ru.melvilor.dmbonus.ui.orderhint.OrderHint
import ru.melvilor.dmbonus.ui.orderinfo.OrderDeliveryMapper
import ru.melvilor.dmbonus.ui.orderinfo.OrderInfo
import ru.melvilor.dmbonus.ui.orderissue.OrderIssue
import ru.melvilor.dmbonus.ui.orderissue.OrderIssueHelper
import ru.melvilor.dmbonus.ui.orderpaymentview.OrderPayment
import ru.melvilor.dmbonus.ui.orderrecipient.OrderRecipent
import ru.melvilor.dmbonus.ui.orderstatusitem.OrderStatusItem
import ru.melvilor.dmbonus.ui.orderstatusstep.OrderStatusStep
import ru.melvilor.dmbonus.ui.orderstatusstep.OrderStepsStateMapper
import ru.melvilor.dmbonus.ui.ordertitle.OrderTitle
import ru.melvilor.dmbonus.ui.pointofservice.PointOfServiceItem
import ru.melvilor.dmbonus.ui.pointofservice.PointOfServiceStateMapper
import ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButton
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR
import utils.AppContextHolder
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.utils.BasketPadding
import java.math.BigDecimal

/**
 * Holds only injected collaborators and keeps no per-order state, so one instance can map any
 * number of orders. Preferences and the basket repository are read at call time, so their current
 * values shape each call's result.
 */
class OrderItemStateMapper(
    private val app: Application,
    private val orderEntriesMapper: OrderEntriesMapper,
    private val orderStepsStateMapper: OrderStepsStateMapper,
    private val orderDeliveryMapper: OrderDeliveryMapper,
    private val pointOfServiceStateMapper: PointOfServiceStateMapper,
    private val orderCommonMapper: OrderCommonMapper,
    private val orderIssueHelper: OrderIssueHelper,
    private val basketRepository: BasketRepository,
    private val dmPreferences: AppPreferences
) {
    /**
     * Rebuilds the whole card on every call; the caller must pass fresh flags such as
     * repeatOrderLoading or availableEntriesExpanded and call again to see them take effect. Items
     * are appended strictly in display order, so moving a call here moves that block on screen.
     */
    fun fromOrderToItemsList(
        order: Order,
        isFirst: Boolean,
        addDivider: Boolean,
        surveyOrderState: SurveyOrderItem.State?,
        repeatOrderLoading: Boolean,
        orderRepeated: Boolean,
        prolongationLoading: Boolean,
        queueStarted: Boolean,
        takeQueueLoading: Boolean,
        availableEntriesExpanded: Boolean,
        unavailableEntriesExpanded: Boolean,
        clickOrder: (() -> Unit)? = null,
        copyNumberClick: (String) -> Unit,
        disassembleOrder: (String) -> Unit,
        changePaymentMethod: (String) -> Unit,
        pay: (String, String, Price, CardPaymentProvider) -> Unit,
        prolongation: (String) -> Unit,
        cancelOrder: (String) -> Unit,
        confirmation: (String) -> Unit,
        shareAddressAction: (String) -> Unit,
        showOnMapAction: (Double, Double) -> Unit,
        repeatOrder: (List<OrderEntry>) -> Unit,
        gotoBasket: () -> Unit,
        putToBasket: (String) -> Unit,
        gotoGoodsCard: (String, String) -> Unit,
        takeQueue: (String, PointOfService?) -> Unit,
        expandAvailableEntries: (String) -> Unit,
        collapseAvailableEntries: (String) -> Unit,
        expandUnavailableEntries: (String) -> Unit,
        collapseUnavailableEntries: (String) -> Unit,
        userIsOwner: Boolean,
    ) : List<RecyclerItem> {
        // code and guid are nullable; code is only interpolated into ids, while guid gates the
        // actions that need a server-side order id.
        val orderCode = order.code
        val orderGuid = order.guid
        val list = mutableListOf<RecyclerItem>()

        // The short status header always comes first, for active and resolved orders alike.
        list.add(
            getShortStatus(order)
        )
        list.add(
            getTitle(orderCode, order.creationTime, isFirst, clickOrder, copyNumberClick)
        )
        // Active orders show the payment block; resolved ones show the survey if the caller
        // supplied one, otherwise a 12dp white spacer to keep the gap under the title.
        if (!order.isResolved) {
            list.add(
                getPayment(order)
            )
        } else {
            if (surveyOrderState != null) {
                list.add(surveyOrderState)
            } else {
                list.add(EmptyItem.State(id = "title_space$orderCode", height = ViewUtils.dp(12), backgroundColor = R.color.colorWhite))
            }
        }
        // Partial orders skip these warnings; in the active branch their issue comes from
        // getPartialIssue instead.
        if (!order.isPartialOrder) {
            getWarnings(order)?.let { list.add(it) }
        }
        if (!order.isResolved) {
            // Elvis binds tighter than &&, so this reads (electro ?: false) &&
            // isPickupElectroEnabled; a missing point of service gives false.
            orderCommonMapper.getPickupArea(
                order = order,
                padding = DesignTokens.cardPadding,
                queueLoading = takeQueueLoading,
                showWaitingTime = order.delivery?.pointOfService?.electro
                    ?: false && dmPreferences.isPickupElectroEnabled,
                withoutText = true,
                queueStarted = queueStarted,
                takeQueueAction = takeQueue,
            )?.let {
                list.add(it)
            }
            // The payment issue goes above the partial-order issue, and both sit above the entry
            // list.
            getPayIssue(order, disassembleOrder, changePaymentMethod, pay)?.let { list.add(it) }
            getPartialIssue(order, cancelOrder, confirmation)?.let { list.add(it) }
            list.addAll(
                orderEntriesMapper.mapActiveOrderEntires(
                    order = order,
                    availableModelIsExpanded = availableEntriesExpanded,
                    unavailableModelIsExpanded = unavailableEntriesExpanded,
                    expandAvailableModels = expandAvailableEntries,
                    collapseAvailableModels = collapseAvailableEntries,
                    expandUnavailableModels = expandUnavailableEntries,
                    collapseUnavailableModels = collapseUnavailableEntries,
                    gotoBasket = gotoBasket,
                    putToBasket = putToBasket,
                    gotoGoodsCard = gotoGoodsCard
                )
            )
            // makeOrderStatus is passed rather than order.orderStatus, so a failed online payment
            // shows up in the step list as not paid, in line with the header.
            list.addAll(
                getOrderStatus(
                    orderStatus = makeOrderStatus(order),
                    deliveryGlobalType = order.deliveryGlobalType
                )
            )
            list.add(
                getOrderInfoState(order)
            )
            // Each of these optional blocks returns null when it does not apply to this order and
            // is then left out.
            getProlongation(order, orderGuid, prolongationLoading, prolongation)?.let { list.add(it) }
            getInstoreHint(order)?.let { list.add(it) }
            getPointOfServiceState(order, shareAddressAction, showOnMapAction)?.let { list.add(it) }
            getAddress(order)?.let { list.add(it) }
            getRecipient(order)?.let { list.add(it) }
            list.add(
                getDelimiter(orderCode)
            )
            // With the family feature off everyone sees cancel; with it on, only the owner does.
            // Without a guid the button is never added, whatever the owner flag.
            val canShowCancel = if (dmPreferences.isFamilyEnabled) userIsOwner else true
            if (orderGuid != null && canShowCancel) {
                list.add(
                    getCancelOrderBtn(orderGuid, cancelOrder)
                )
            }
        } else {
            // Resolved orders use the completed-entries mapping, which takes no expand or collapse
            // state.
            list.addAll(
                orderEntriesMapper.mapCompletedOrderEntires(
                    order = order,
                    gotoBasket = gotoBasket,
                    putToBasket = putToBasket,
                    gotoGoodsCard = gotoGoodsCard
                )
            )
            getCurrentPrice(order)?.let { list.add(it) }
            // If the basket already holds this order's ids, or the caller says it was just
            // repeated, the user gets go-to-basket instead of a second repeat.
            val containsIdsInActiveBasket = basketRepository.containsIds(order.ids)
            if (containsIdsInActiveBasket || orderRepeated) {
                list.add(
                    getGoToBasketBtn(
                        orderCode = order.code,
                        gotoBasket = gotoBasket
                    )
                )
            } else {
                list.add(
                    getRepeatOrderBtn(
                        orderCode = order.code,
                        entries = order.entries.orEmpty(),
                        repeatOrderLoading = repeatOrderLoading,
                        repeatOrder = repeatOrder
                    )
                )
            }
        }
        // Trailing spacer added to every card; the divider below follows only when the caller
        // asks, such as between cards.
        list.add(
            EmptyItem.State(id = "space$orderCode", height = ViewUtils.spaceSize, backgroundColor = R.color.colorWhite)
        )
        if (addDivider) {
            list.add(
                EmptyItem.State(
                    id = "divider$orderCode",
                    height = ViewUtils.spaceSize,
                    backgroundColor = R.color.colorSqueeze
                )
            )
        }
        return list
    }

    /**
     * While repeatOrderLoading is true the icon and text are null and loadingColor is white, so
     * the button shows only its loader. onAction is still set during loading and always passes the
     * full entry list captured here.
     */
    private fun getRepeatOrderBtn(
        orderCode: String?,
        entries: List<OrderEntry>,
        repeatOrderLoading: Boolean,
        repeatOrder: (List<OrderEntry>) -> Unit
    ): BigButtItem.State {
        return BigButtItem.State(
            id = "put_to_basket$orderCode",
            iconDrawable = if (!repeatOrderLoading) {
                BigButtItem.CART
            } else {
                null
            },
            text = if (!repeatOrderLoading) {
                app.getString(UiR.string.repeat_order)
            } else {
                null
            },
            textSize = BigButtItem.TEXT_SIZE_20,
            padding = BasketPadding(top = 8f, left = 24f, right = 24f, bottom = 0f),
            loadingColor = if (repeatOrderLoading) BigButtItem.WHITE_COLOR else null,
            onAction = {
                repeatOrder.invoke(
                    entries
                )
            }
        )
    }

    /**
     * Green button with cart icon; 24dp top padding, where the repeat button uses 8dp.
     */
    private fun getGoToBasketBtn(orderCode: String?, gotoBasket: () -> Unit) = BigButtItem.State(
        id = "go_to_basket$orderCode",
        backgroundColor = BigButtItem.GREEN_COLOR,
        iconDrawable = BigButtItem.CART,
        text = app.getString(UiR.string.goto_basket),
        textSize = BigButtItem.TEXT_SIZE_20,
        padding = BasketPadding(top = 24f, left = 24f, right = 24f, bottom = 0f),
        onAction = { gotoBasket.invoke() }
    )

    /**
     * The payment data itself comes from orderCommonMapper; only the id and padding are set here.
     */
    private fun getPayment(order: Order) = OrderPayment.State(
        id = "payment:${order.code}",
        orderPayment = orderCommonMapper.getOrderPayment(order),
        padding = BasketPadding(top = 8f, left = 24f, right = 16f, bottom = 16f)
    )

    /**
     * Returns an address only for courier-style deliveries (COURIER, EXPRESS, EXPRESS_COURIER,
     * LAST_MILE, SUPER_EXPRESS) that also have a delivery address; pickup and in-store orders get
     * null.
     */
    private fun getAddress(order: Order): OrderAddress.State? {
        val isCourierDelivery = when (order.deliveryGlobalType) {
            DeliveryGlobalType.COURIER,
            DeliveryGlobalType.EXPRESS,
            DeliveryGlobalType.EXPRESS_COURIER,
            DeliveryGlobalType.LAST_MILE,
            DeliveryGlobalType.SUPER_EXPRESS -> true
            else -> false
        }

        return if (isCourierDelivery) {
            order.delivery?.address?.let { address ->
                OrderAddress.State(
                    id = "address${order.code}",
                    title = "${address.city}, ${address.street}, ${address.house}",
                    subtitle = buildString {
                        // Each part is added only when non-empty. Apartment "12", entrance "3" and
                        // no floor give "<apartment label> 12. <entrance label> 3. ", keeping the
                        // trailing space; a floor part ends with "." and no space.
                        if (!address.apartment.isNullOrEmpty()) {
                            append(app.getString(R.string.courier_address_apartment_office))
                            append(" ")
                            append(address.apartment)
                            append(". ")
                        }
                        if (!address.entrance.isNullOrEmpty()) {
                            append(app.getString(R.string.courier_address_entrance))
                            append(" ")
                            append(address.entrance)
                            append(". ")
                        }
                        if (!address.floor.isNullOrEmpty()) {
                            append(app.getString(R.string.courier_address_floor))
                            append(" ")
                            append(address.floor)
                            append(".")
                        }
                    },
                    additional = order.delivery?.customer?.note?.takeIf { it.isNotEmpty() }?.let {
                        String.format(
                            "%s %s",
                            app.getString(R.string.courier_address_additional),
                            it
                        )
                    },
                    padding = DesignTokens.sidePadding
                )
            }
        } else {
            null
        }
    }

    /**
     * Delivery details come from orderDeliveryMapper; this only wraps them with an id and 24dp
     * padding.
     */
    private fun getOrderInfoState(order: Order) = OrderInfo.State(
        id = "order_info${order.code}",
        orderInfo = orderDeliveryMapper.getDelivery(order),
        padding = BasketPadding(top = 24f, left = 24f, right = 24f, bottom = 0f)
    )

    /**
     * The title uses makeOrderStatus, so a failed online payment reads as not paid here too. The
     * progress bar shows only when the family feature is on and the customer has a non-blank
     * second phone.
     */
    private fun getShortStatus(order: Order) =
        OrderStatusItem.State(
            id = "short_order_status${order.code}",
            title = app.getString(makeOrderStatus(order).title),
            backgroundColor = orderCommonMapper.getStatusBackground(order),
            padding = BasketPadding(top = 8f, left = 24f, right = 24f, bottom = 8f),
            showProgressBar = dmPreferences.isFamilyEnabled && order.delivery?.customer?.family?.secondPhone?.isNotBlank() == true
        )

    /**
     * The first card has no top padding and later cards get 32dp. The formatted order number is
     * prefixed with a single space.
     */
    private fun getTitle(
        orderCode: String?,
        creationTime: String?,
        isFirst: Boolean,
        clickOrder: (() -> Unit)?,
        copyNumberClick: (String) -> Unit
    ) = OrderTitle.State(
        id = "order_title${orderCode}",
        orderCode = orderCode,
        title = String.format(app.getString(UiR.string.order_number), orderCode).let { " $it" },
        date = String.format(
            app.getString(UiR.string.order_date),
            FormatUtils.formatDate(creationTime, true)
        ),
        padding = BasketPadding(top = if (isFirst) 0f else 32f, left = 24f, right = 24f, bottom = 0f),
        action = clickOrder,
        copyNumberClick = copyNumberClick
    )

    /**
     * Only cancelled and warning statuses can give a warning. A cancelled order gets one only if
     * it was paid and not all payments were gift; its text is the credit refund notice when any
     * payment method is "mokka", otherwise the refund-period notice. The id is the bare order
     * code, and a missing guid becomes an empty gotoOrderId.
     */
    private fun getWarnings(order: Order): OrderIssue.State? = when (order.orderStatus) {
        is OrderStatus.Cancelled -> if (order.isPayed) {
            when {
                isGiftRefund(order.payments) -> null
                else -> {
                    OrderIssue.State(
                        id = order.code,
                        gotoOrderId = order.guid ?: "",
                        title = null,
                        text = when {
                            isCreditRefund(order.payments) -> app.getString(UiR.string.order_mokka_refund)
                            else -> app.getString(UiR.string.order_refund_period)
                        },
                        padding = DesignTokens.warningPadding
                    )
                }
            }
        } else null
        is OrderStatus.Warning -> {
            // The cast depends on the is-check of the enclosing branch, made on the same property.
            val warningStatusType = order.orderStatus as OrderStatus.Warning
            // Only these three warning codes give an issue, with text from the status's own desc
            // resource; any other warning code shows nothing.
            when (warningStatusType.code) {
                "awaiting_confirmation",
                "uncall",
                "waiting" -> OrderIssue.State(
                    id = order.code,
                    gotoOrderId = order.guid ?: "",
                    title = null,
                    text = app.getString(warningStatusType.desc),
                    padding = DesignTokens.cardPadding
                )
                else -> null
            }
        }
        else -> null
    }

    // Для заказов с ошибкой онлайн-оплаты подставляем статус "Не оплачен",
    // иначе возвращаем их статус как обычно
    private fun makeOrderStatus(order: Order): OrderStatus {
        // Both the header title and the step list go through here, so they always show the same
        // substituted status.
        return if (order.isOnlinePayFailed) {
            OrderStatus.Companion.createNotPayedStatus()
        } else {
            order.orderStatus
        }
    }

    private fun isCreditRefund(payments: List<Payments>?): Boolean {
        // True when at least one payment is "mokka"; a null list gives false.
        return payments?.any { it.method == "mokka" } == true
    }

    private fun isGiftRefund(payments: List<Payments>?): Boolean {
        // True only when every payment is "gift"; a null list gives false, but an empty list gives
        // true, so a paid cancelled order with no payment entries gets no refund warning.
        return payments?.all { it.method == "gift" } == true
    }

    private fun getCurrentPrice(order: Order): OrderCurrentPrice.State? {
        val value = order.costs?.current?.value
        // compareTo is used instead of equals because BigDecimal.equals also compares scale; with
        // it, 0.00 still counts as zero and gives no item.
        val currentPrice = if (value != null && value.compareTo(BigDecimal.ZERO) != 0) {
            val formatPrice = PriceFormatter(value)
            // If no context is held the price text becomes "", yet the item is still added because
            // currentPrice is not null.
            AppContextHolder.context.get()?.let { formatPrice.invoke(it) } ?: ""
        } else {
            null
        }
        return if (currentPrice != null) {
            OrderCurrentPrice.State(
                id = "Current price:${order.code}",
                currentPrice = currentPrice,
                padding = BasketPadding(top = 8f, left = 0f, right = 4f, bottom = 0f)
            )
        } else {
            null
        }
    }

    /**
     * Takes the guid, not the code, and hands it back to cancelOrder on click; isLoading is always
     * false here.
     */
    private fun getCancelOrderBtn(guid: String, cancelOrder: (String) -> Unit) =
        SimpleCenteredButton.State(
            text = app.getString(R.string.cancel_order),
            background = R.drawable.ripple_rounded_8dp,
            textStyle = UiR.style.SimpleText18Red,
            border = R.color.colorWhite,
            gravity = Gravity.START,
            isLoading = false,
            padding = BasketPadding(left = 16f, top = 0f, right = 16f, bottom = 16f),
            onClick = {
                cancelOrder(guid)
            }
        )

    /**
     * A null code is interpolated as text, giving the id "delimiter&null".
     */
    private fun getDelimiter(id: String?) = EmptyItem.State(
        id = "delimiter&$id",
        padding = BasketPadding(
            top = 24f,
            left = 24f,
            right = 24f,
            bottom = 0f
        ),
        color = R.color.colorGrayBasket,
        backgroundColor = R.color.colorWhite
    )

    /**
     * Null when the delivery has no customer. The phone is formatted with the plus mask and
     * becomes "" when absent; the title is the name's first component.
     */
    private fun getRecipient(order: Order): OrderRecipent.State? {
        return order.delivery?.customer?.let { delivery ->
            OrderRecipent.State(
                id = "recipient${order.code}",
                title = delivery.name?.first,
                phone = delivery.phone?.let {
                    FormatUtils.applyMask(
                        app.getString(UiR.string.custom_edit_text_phone_mask_plus),
                        it
                    )
                }.orEmpty(),
                padding = DesignTokens.sidePadding
            )
        }
    }

    /**
     * Thin wrapper that fixes the step list's padding; the steps come from orderStepsStateMapper.
     */
    private fun getOrderStatus(
        orderStatus: OrderStatus?,
        deliveryGlobalType: DeliveryGlobalType?
    ): List<OrderStatusStep.State> =
        orderStepsStateMapper.getOrderStatus(
            orderStatus,
            deliveryGlobalType,
            BasketPadding(top = 0f, left = 24f, right = 32f, bottom = 0f)
        )

    /**
     * The button is shown only if there is a guid, the type is INSTORE or PICKUP, the order is
     * unresolved, prolongation is marked actual, and count is below a non-zero maxCount. With
     * count 1 and maxCount 3 it shows; 3 of 3 hides it, and a missing prolongation makes maxCount
     * 0 and hides it.
     */
    private fun getProlongation(
        order: Order,
        guid: String?,
        prolongationLoading: Boolean,
        prolongation: (String) -> Unit
    ): BigButtItem.State? {
        guid ?: return null
        val type = order.deliveryGlobalType
        val from = order.prolongation?.count ?: 0
        val to = order.prolongation?.maxCount ?: 0
        val canShowProlongationWithType =
            type == DeliveryGlobalType.INSTORE || type == DeliveryGlobalType.PICKUP
        val canShowProlongationWithCounter =
            (!order.isResolved && to != 0 && from < to)
        val isActuallyProlongation = order.prolongation?.actual == true
        return if (canShowProlongationWithType && canShowProlongationWithCounter && isActuallyProlongation) {
            BigButtItem.State(
                id = "prolongation_btn${order.code}",
                backgroundColor = BigButtItem.BLUE_COLOR,
                text = if (prolongationLoading) {
                    null
                } else {
                    app.getString(UiR.string.order_prolongation_btn)
                },
                textSize = BigButtItem.TEXT_SIZE_20,
                textColor = R.color.colorWhite,
                padding = BasketPadding(top = 24f, left = 24f, right = 24f, bottom = 0f),
                loadingColor = if (prolongationLoading) BigButtItem.WHITE_COLOR else null,
                onAction = { prolongation.invoke(guid) }
            )
        } else {
            null
        }
    }

    private fun getPartialIssue(
        order: Order,
        cancelOrder: (String) -> Unit,
        confirmation: (String) -> Unit
    ): OrderIssue.State? {
        // With no guid there is no issue, even for partial orders, since the helper's actions need
        // it.
        order.guid ?: return null

        return when {
            order.isPartialOrder -> orderIssueHelper.partialOrder(
                order = order,
                cancelOrder = cancelOrder,
                confirmation = confirmation
            )
            else -> null
        }
    }

    private fun getInstoreHint(order: Order): OrderHint.State? {
        return when (order.orderStatus) {
            is OrderStatus.Ready,
            is OrderStatus.PartialReady -> {
                when (order.deliveryGlobalType) {
                    DeliveryGlobalType.INSTORE, DeliveryGlobalType.PICKUP -> {
                        OrderHint.State(
                            id = "pickup_area${order.code}",
                            text = app.getString(UiR.string.order_instore_take_hint),
                            padding = DesignTokens.sidePadding
                        )
                    }
                    else -> null
                }
            }
            else -> null
        }
    }

    private fun getPayIssue(
        order: Order,
        changeOrder: (String) -> Unit,
        changePayment: (String) -> Unit,
        pay: (String, String, Price, CardPaymentProvider) -> Unit
    ): RecyclerItem? {
        // Guards run in order: missing guid, no failed online payment, missing failed amount and
        // missing provider each give null before any issue is built.
        val orderGuid = order.guid ?: return null
        if (!order.isOnlinePayFailed) return null
        val amount = order.failedOnlinePayment ?: return null
        // The failed payment's sum and currency become the Price handed to the pay callback
        // through the helper.
        val price = Price(amount.sum, amount.currency)
        val paymentProvider = order.onlinePaymentProvider

        return paymentProvider?.let {
            // When the payment outcome is unknown the helper's unknown-status issue is used;
            // otherwise it is the ordinary failed-payment issue. Both get the same callbacks and
            // padding.
            if (order.isUnknownOnlinePaymentStatus) {
                orderIssueHelper.unknownPayIssue(
                    orderCode = order.code,
                    orderGuid = orderGuid,
                    sum = price,
                    paymentProvider = paymentProvider,
                    padding = DesignTokens.bottomPadding,
                    deliveryGlobalType = order.deliveryGlobalType,
                    changeOrder = changeOrder,
                    changePayment = changePayment,
                    pay = pay
                )
            } else {
                orderIssueHelper.payIssue(
                    orderCode = order.code,
                    orderGuid = orderGuid,
                    sum = price,
                    paymentProvider = paymentProvider,
                    deliveryGlobalType = order.deliveryGlobalType,
                    padding = DesignTokens.bottomPadding,
                    changeOrder = changeOrder,
                    changePayment = changePayment,
                    pay = pay
                )
            }
        }
    }

    private fun getPointOfServiceState(
        order: Order,
        shareAddressAction: (String) -> Unit,
        showOnMapAction: (lat: Double, long: Double) -> Unit
    ): PointOfServiceItem.State? {
        // The padding is passed positionally, so its order follows BasketPadding's constructor and
        // not the named form used elsewhere. A null result from the mapper leaves the block out.
        return pointOfServiceStateMapper.createPointOfServiceState(
            pointOfService = order.delivery?.pointOfService,
            deliveryGlobalType = order.deliveryGlobalType,
            padding = BasketPadding(24f, 32f, 24f, 0f),
            shareAddressAction = shareAddressAction,
            showOnMapAction = showOnMapAction
        )
    }
}
