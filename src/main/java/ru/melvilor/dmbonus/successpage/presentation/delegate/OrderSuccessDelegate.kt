/*
 * Builds the recycler cards shown on the order success page for each active unpaid order, and ties
 * a data-exchange key to the screen lifecycle. buildOrderItems reads the order list from the
 * orders load delegate, which it reaches through the presenter's view model. For each order it
 * computes a payment summary, then picks a regular info card or a failed-payment card depending on
 * the online payment outcome. Texts, dates, goods previews, management buttons and payment
 * notifications come from the injected SuccessPageMapper and that mapper's resource manager.
 * Setting loadState refreshes the progress delegate and notifies the parent listener, and onStart
 * and onStop add and remove the bottom-sheet key observer.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import androidx.compose.ui.unit.DpRect
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import java.util.Date
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basket.ui.basketorderfailedinfo.BasketOrderInfoFailedCardItem
import ru.melvilor.dmbonus.basket.ui.basketorderinfo.BasketOrderInfoCardItem
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.isCourier
import ru.melvilor.dmbonus.model.order.isPickup
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus
import ru.melvilor.dmbonus.model.order.OrderPayment
import ru.melvilor.dmbonus.model.order.OrderPaymentMethodMapper
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.successpage.mappers.SuccessPageMapper
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.RelativeDay
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2 as TimeUtils
import ru.melvilor.dmbonus.zoo.R

/**
 * Every collaborator is injected through the constructor as a public property. Card building
 * mostly goes through orderInfoCardItemMapper, including its own resManager and authStateUseCase.
 */
class OrderSuccessDelegate(
    val orderInfoCardItemMapper: SuccessPageMapper,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val resManager: ResourceProvider,
    val nav: AppNavigator,
    val navOrderDetail: OrderDetailNavigator,
    val exchanger: DataMediator,
    val ordersInteractor: OrdersUseCase,
    val errorHandlerDelegate: ErrorReporter,
    val feature: FeatureFlagManager,
) : SuccessPageBaseDelegate() {

    /**
     * Read lazily through the feature flag manager. It switches the delivery interval and in-store
     * time texts to their redesign string resources.
     */
    val redesignFlag by feature.lazyBooleanFlag(FeatureFlag.ChooseIntervalRedesign)

    /**
     * The setter stores the value before notifying anyone, so updateLoadState and onSuccess see
     * the new state. Every assignment notifies, even when the value is unchanged. When the
     * presenter chain or parentListener is null, that notification is skipped.
     */
    var loadState = LoadState.IDLE
        set(value) {
            field = value
            presenter?.viewModel?.delegateHolder?.progressDelegate?.updateLoadState()
            parentListener?.onSuccess()
        }

    /**
     * Computed anew on each access, and null when any link in the presenter chain is missing.
     */
    val orderListState: OrdersSuccessDelegate?
        get() = presenter?.viewModel?.delegateHolder?.ordersLoadDelegate

    val orderActionListener: (Any) -> Unit = { }

    /**
     * Returns an empty list when orderListState or its activeUnpaidOrders is null. Authorization
     * is read once per call and decides the starting card padding for every order.
     */
    fun buildOrderItems(): List<RecyclerItem> {
        val isAuthorized = isAuthorizedUseCase.execute()
        return orderListState?.activeUnpaidOrders?.map { order ->
            val paymentContent = presenter?.viewModel?.delegateHolder?.paymentProcessDelegate?.paymentContent
            // Both dialog references wrap this delegate and are handed to
            // buildOrderManagementButtons as the button click handlers.
            val payUponReceiptClick = PayUponDialogReference(this)
            val cancelOrderClick = DisassembleOrderDialogReference(this)
            // Declared var because the failed-payment branch may replace presetRect111 with
            // presetRect029 when the card has no buttons.
            var cardPadding: DpRect = if (isAuthorized) {
                DpRectPresets.presetRect111
            } else {
                DpRectPresets.presetRect029
            }
            val isRedesign = redesignFlag
            val mapper = orderInfoCardItemMapper
            val resources = mapper.resManager
            // Uses the mapper's own auth use case, and only the failed-payment branch reads it, to
            // gate the buttons.
            val isMapperAuthorized = mapper.authStateUseCase.execute()

            // For partial orders the total is the subtotal without discount plus delivery, with a
            // missing delivery counting as zero. For example, a subtotal of 1500 with no delivery
            // cost gives 1500. A null subtotal makes the total null, and the sum text is then
            // empty.
            val total: BigDecimal? = if (order.isPartialOrder) {
                order.partialCosts?.subtotalWithoutDiscount?.value
                    ?.add(order.partialCosts?.delivery?.value.orZero())
            } else {
                order.costs?.total?.value
            }
            val isPayed = order.isPayed
            val isCashAvailable =
                order.deliveryGlobalType == DeliveryGlobalType.INSTORE && order.isCashPaymentAvailable()
            val isPayFailed = order.isOnlinePayFailed || order.lastUnpaidReason != null
            // Paid takes precedence over failure: a paid order gets the paid_sum text coloured
            // nice_normal even if a failure flag is set. A failed order gets plain not_paid_sum
            // text, and any other order gets bold pay_upon_pickup_sum text.
            val sumText: CharSequence = if (total != null) {
                if (isPayed) {
                    val text = String.format(resources.getString(R.string.paid_sum), PriceFormatter.format(total))
                    val color = ContextCompat.getColor(resources.context, R.color.nice_normal)
                    buildSpannedString { color(color) { append(text) } }
                } else if (isPayFailed) {
                    String.format(resources.getString(R.string.not_paid_sum), PriceFormatter.format(total))
                } else {
                    val text =
                        String.format(resources.getString(R.string.pay_upon_pickup_sum), PriceFormatter.format(total))
                    buildSpannedString { bold { append(text) } }
                }
            } else {
                ""
            }
            // Built before the card type is chosen, so both card types carry the same payment
            // summary.
            val payment = OrderPayment(isPayed, sumText, isCashAvailable, isPayFailed)

            // The regular card is used only when there is neither an online payment failure nor a
            // last unpaid reason. Either failure signal selects the failed-payment card instead.
            val item: RecyclerItem = if (!order.isOnlinePayFailed && order.lastUnpaidReason == null) {
                // The family-card title applies only when the mapper enables family cards and the
                // customer's family flag is exactly true. A null anywhere in that chain counts as
                // false.
                val isFamilyCard = if (mapper.isFamilyCardEnabled) {
                    order.delivery?.customer?.family?.isFamilyCard == true
                } else {
                    false
                }
                val titleFormat = if (isFamilyCard) {
                    resources.getString(R.string.my_orders_new_title_family_mini)
                } else {
                    resources.getString(R.string.my_orders_new_title)
                }
                val title = String.format(titleFormat, FormatUtils.formatDate(order.creationTime, false))
                val code = order.code
                // A missing guid becomes an empty string in the card state. Buttons are still
                // gated on the raw order.guid below.
                val guid = order.guid ?: ""
                // For courier orders the calculated delivery date is preferred when non-empty,
                // otherwise the requested date is parsed.
                val deliveryInfo = if (order.deliveryGlobalType.isCourier()) {
                    val deliveryDateCalculated = order.deliveryDateCalculated
                    val dateText = mapper.formatDeliveryDate(
                        mapper.parseDate(
                            if (!deliveryDateCalculated.isNullOrEmpty()) {
                                order.deliveryDateCalculated
                            } else {
                                order.deliveryDateRequested
                            }
                        ),
                        order.deliveryGlobalType
                    ).toRuLower()
                    // Empty when the order has no interval. Otherwise the interval's from and to
                    // values fill the format chosen by the redesign flag.
                    val intervalText = order.delivery?.interval?.let { interval ->
                        String.format(
                            if (isRedesign) {
                                resources.getString(R.string.order_info_card_delivery_interval_redesign)
                            } else {
                                resources.getString(R.string.order_info_card_delivery_interval)
                            },
                            interval.from,
                            interval.to
                        )
                    } ?: ""
                    buildString {
                        append(String.format(resources.getString(R.string.order_info_card_delivery), dateText))
                        // SUPER_EXPRESS always appends the super-express label and ignores the
                        // interval. Other types append the interval only when present, giving for
                        // example the delivery text followed by a comma and the interval.
                        when (order.deliveryGlobalType) {
                            DeliveryGlobalType.SUPER_EXPRESS -> {
                                append(", ")
                                append(resources.getString(R.string.order_info_card_super_express_delivery))
                            }
                            else -> if (intervalText.isNotEmpty()) {
                                append(", ")
                                append(intervalText)
                            }
                        }
                    }
                } else if (order.deliveryGlobalType.isPickup()) {
                    // The pick-up date comes first from the assembly time shifted by the
                    // point-of-service offset, where a missing offset counts as zero hours.
                    // Failing that, it uses the requested date, then the calculated date.
                    val assemblyTime = order.assemblyTime
                    val date: Date? = if (!assemblyTime.isNullOrEmpty()) {
                        val timeZoneOffset = order.delivery?.pointOfService?.timeZoneOffset.orZeroInt()
                        TimeUtils.addHours(timeZoneOffset, assemblyTime)
                    } else if (!order.deliveryDateRequested.isNullOrEmpty()) {
                        mapper.parseDate(order.deliveryDateRequested)
                    } else {
                        mapper.parseDate(order.deliveryDateCalculated)
                    }
                    val dateText = mapper.formatDeliveryDate(date, order.deliveryGlobalType).toRuLower()
                    // False when the date is null or falls on today.
                    val isNotToday = date?.let { TimeUtils.getRelativeDay(it, null) != RelativeDay.TODAY } == true
                    val orderAssemblyTime = order.assemblyTime
                    // Null when the assembly time is missing or empty. It is an empty string when
                    // the time is blank, the offset is missing, or addHours gives null. Unlike the
                    // date above, a missing offset here drops the time instead of shifting it by
                    // zero hours.
                    val assemblyTimeText: String? = if (orderAssemblyTime != null && orderAssemblyTime.isNotEmpty()) {
                        val timeZoneOffset = order.delivery?.pointOfService?.timeZoneOffset
                        if (!orderAssemblyTime.isBlank() && timeZoneOffset != null) {
                            val assemblyDate = TimeUtils.addHours(timeZoneOffset, orderAssemblyTime)
                            if (assemblyDate != null) mapper.timeFormat.format(assemblyDate) else ""
                        } else {
                            ""
                        }
                    } else {
                        null
                    }
                    var instoreTimeText = ""
                    // The in-store time is added only for INSTORE orders that have a non-empty
                    // assembly time text.
                    if (!assemblyTimeText.isNullOrEmpty() && order.deliveryGlobalType == DeliveryGlobalType.INSTORE) {
                        instoreTimeText = String.format(
                            if (isRedesign) {
                                resources.getString(R.string.order_info_card_instore_time_delivery_redesign)
                            } else {
                                resources.getString(R.string.order_info_card_instore_time_delivery)
                            },
                            assemblyTimeText
                        )
                    }
                    // The result is the pick-up date text, then an optional comma and in-store
                    // time. A PICKUP order not due today also gets a full stop and the
                    // during-the-day note.
                    buildString {
                        append(String.format(resources.getString(R.string.order_info_card_pick_up_delivery), dateText))
                        if (instoreTimeText.isNotBlank()) {
                            append(", ")
                            append(instoreTimeText)
                        }
                        if (order.deliveryGlobalType == DeliveryGlobalType.PICKUP && isNotToday) {
                            append(". ")
                            append(resources.getString(R.string.order_info_card_pickup_during_day_delivery))
                        }
                    }
                } else {
                    ""
                }
                // An availability notice is attached only for PICKUP, INSTORE and POS orders, and
                // is null otherwise.
                val pickUpNotification = when (order.deliveryGlobalType) {
                    DeliveryGlobalType.PICKUP, DeliveryGlobalType.INSTORE, DeliveryGlobalType.POS ->
                        NotificationItem.State(
                            id = "pick_up_notification",
                            size = NotificationItem.Size.Medium,
                            caption = TextValueState(
                                resources.getString(R.string.express_goods_short_notify_order_availability),
                                TextStyleToken.Regular.f100 + ColorToken.Text.primary
                            ),
                            fill = NotificationItem.Fill.BaseLight,
                            leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.ui.R.drawable.ic_other_info),
                            paddings = DpRectPresets.notificationPadding,
                            margins = DpRectPresets.presetRect111,
                        )
                    else -> null
                }
                val goods = mapper.buildGoodsPreviews(order, false)
                val isPickup = order.deliveryGlobalType == DeliveryGlobalType.INSTORE ||
                    order.deliveryGlobalType == DeliveryGlobalType.PICKUP ||
                    order.deliveryGlobalType == DeliveryGlobalType.POS
                // In the regular card, buttons need only a guid and not authorization.
                val buttons = if (order.guid != null) {
                    mapper.buildOrderManagementButtons(order, cancelOrderClick, payUponReceiptClick)
                } else {
                    null
                }
                // Checks Mokka, then Vanta, then Dolyame, each for a payment with that method type
                // and a Successful status. The first matching type wins. Payments with a null
                // method never match. If paymentContent is null, a Mokka or Vanta match yields
                // null without trying the later types. Dolyame puts the paymentContent check in
                // its condition instead.
                val paymentNotification = if (order.payments?.any { response ->
                        response.method?.let { OrderPaymentMethodMapper.map(false, it) }?.type is
                            OrderPaymentTypeModel.Type.Mokka && response.status is PaymentStatus.Successful
                    } == true
                ) {
                    paymentContent?.let { content ->
                        val successPage = content.mokkaV2.serviceInfo.successPage
                        mapper.buildPaymentSuccessNotification(
                            ru.melvilor.dmbonus.uikit.R.drawable.ic_pay_mokka,
                            successPage.title,
                            successPage.description
                        )
                    }
                } else if (order.payments?.any { response ->
                        response.method?.let { OrderPaymentMethodMapper.map(false, it) }?.type is
                            OrderPaymentTypeModel.Type.Vanta && response.status is PaymentStatus.Successful
                    } == true
                ) {
                    paymentContent?.let { content ->
                        val successPage = content.vanta.serviceInfo.successPage
                        mapper.buildPaymentSuccessNotification(
                            ru.melvilor.dmbonus.uikit.R.drawable.ic_pay_vanta,
                            successPage.title,
                            successPage.description
                        )
                    }
                } else if (order.payments?.any { response ->
                        response.method?.let { OrderPaymentMethodMapper.map(false, it) }?.type is
                            OrderPaymentTypeModel.Type.Dolyame && response.status is PaymentStatus.Successful
                    } == true && paymentContent != null
                ) {
                    val successPage = paymentContent.dolyame.serviceInfo.successPage
                    mapper.buildPaymentSuccessNotification(
                        ru.melvilor.dmbonus.uikit.R.drawable.ic_pay_dolyame,
                        successPage.title,
                        successPage.description
                    )
                } else {
                    null
                }
                // The first five arguments are positional: title, code, guid, delivery text and
                // pick-up notification.
                BasketOrderInfoCardItem.State(
                    title,
                    code,
                    guid,
                    deliveryInfo,
                    pickUpNotification,
                    goods = goods,
                    orderManagementButtonsState = buttons,
                    notificationItemState = paymentNotification,
                    payment = payment,
                    dpPadding = cardPadding,
                    onCardInfoClicked = mapper::openOrderOrAuthorize,
                )
            } else {
                // Goods padding starts at presetRect111 and shrinks with the card padding when
                // there are no buttons.
                var goodsPadding = DpRectPresets.presetRect111
                // In the failed-payment card, buttons need both a guid and an authorized user
                // according to the mapper.
                val buttons = if (order.guid != null && isMapperAuthorized) {
                    mapper.buildOrderManagementButtons(order, cancelOrderClick, payUponReceiptClick)
                } else {
                    null
                }
                // For example, an authorized user whose order has no guid starts at presetRect111,
                // gets no buttons, and ends with presetRect029 for both the card and the goods.
                if (cardPadding == DpRectPresets.presetRect111 && buttons == null) {
                    cardPadding = DpRectPresets.presetRect029
                }
                if (buttons == null) {
                    goodsPadding = DpRectPresets.presetRect029
                }
                // The failed card's title is built from the formatted order number, not from the
                // creation date.
                val title = String.format(
                    resources.getString(R.string.order_info_card_number),
                    FormatUtils.formatOrderNumber(resources, order.code, null)
                )
                val code = order.code
                val guid = order.guid ?: ""
                // The goods previews are built with true here, while the regular card passes
                // false.
                val goods = mapper.buildGoodsPreviews(order, true)
                val goodsPreview = BasketGoodsPreviewItem.State(
                    goods = goods,
                    dmPadding = goodsPadding,
                )
                // Arguments are positional: title, code, guid, goods preview, buttons, payment,
                // padding and click handler.
                BasketOrderInfoFailedCardItem.State(
                    title,
                    code,
                    guid,
                    goodsPreview,
                    buttons,
                    payment,
                    cardPadding,
                    mapper::openOrderOrAuthorize
                )
            }
            item
        } ?: emptyList()
    }

    /**
     * Runs the base cleanup first, then drops the key so nothing stays observed after the delegate
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()

        exchanger.removeKey(ORDER_ACTION_BOTTOM_SHEET_KEY)
    }

    /**
     * Registers on every start. Because onStop removes the key, the listener is observed only
     * between start and stop.
     */
    override fun onStart() {
        exchanger.observeKey(ORDER_ACTION_BOTTOM_SHEET_KEY, orderActionListener)
    }

    override fun onStop() {
        exchanger.removeKey(ORDER_ACTION_BOTTOM_SHEET_KEY)
    }

    private fun payUponReceipt(orderCode: String, orderGuid: String) {
    }

    private fun showDisassembleOrderDialog(orderCode: String, orderGuid: String) {
    }
}

/**
 * The same key is used for observeKey in onStart and for removeKey in onStop and onCleared.
 */
internal const val ORDER_ACTION_BOTTOM_SHEET_KEY = "ORDER_ACTION_BOTTOM_SHEET_KEY"
