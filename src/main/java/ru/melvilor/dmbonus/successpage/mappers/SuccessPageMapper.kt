/*
 * Turns order data into success-page UI states and handles the navigation those states trigger.
 * Date text goes through parseDate, and formatDeliveryDate turns dates into lowercase courier or
 * pickup phrases. An order's available actions become the management-buttons state, and its
 * entries become goods previews. openOrderOrAuthorize is the method the function-reference
 * adapters call, and it branches on the current authorization state.
 */
package ru.melvilor.dmbonus.successpage.mappers

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import java.text.SimpleDateFormat
import java.util.Date
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.domain.basket.model.filterNonZeroQuantity
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.isCourier
import ru.melvilor.dmbonus.model.order.isPickup
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.model.order.AvailableActions
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.orderdetail.mapper.OrderDeliveryTextMapper
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.successpage.presentation.delegate.DisassembleOrderDialogReference
import ru.melvilor.dmbonus.successpage.presentation.delegate.PayUponDialogReference
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.LocaleUtils
import ru.melvilor.dmbonus.utils.RelativeDay
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class SuccessPageMapper(
    private val goodsPreviewMapper: GoodsPreviewMapper,
    private val cabinetNavigation: CabinetNavigator,
    private val orderDetailNavigation: OrderDetailNavigator,
    private val authorizationNavigation: AuthNavigator,
    internal val authStateUseCase: IsAuthorizedUseCaseImpl,
    private val dmPreferences: AppPreferences,
    private val orderDeliveryMapper: OrderDeliveryTextMapper,
    internal val resManager: ResourceProvider,
    private val buildConfigProvider: BuildConfigProvider
) {
    /**
     * Fixed at true; nothing here changes it.
     */
    internal val isFamilyCardEnabled = true
    /**
     * SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of failing,
     * and parse stops after the day and ignores any trailing text.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", LocaleUtils.getRussianLocale())
    internal val timeFormat = SimpleDateFormat("HH:mm", LocaleUtils.getRussianLocale())

    /**
     * When authorized, opens the order screen with an unknown list source, passing guid as the
     * order GUID and orderId as the code. Otherwise it opens the profile and then the social
     * sign-in entry, whose reason carries only orderId, so the guid is not forwarded.
     */
    fun openOrderOrAuthorize(orderId: String, guid: String) {
        if (authStateUseCase.execute()) {
            orderDetailNavigation.openOrderScreen(
                Analytics.OrderListSource.UNKNOWN,
                orderGUID = guid,
                orderCode = orderId
            )
        } else {
            cabinetNavigation.openProfile()
            authorizationNavigation.openSocialEntry(
                AuthSocialEntryPointArgument(
                    resManager.getString(R.string.auth_offer_text_new),
                    AuthorizationReason.OrderStatus(orderId)
                )
            )
        }
    }

    /**
     * Returns an empty string for a null date or a delivery type that is neither courier nor
     * pickup. Courier is tested first, so it wins if both checks pass.
     */
    fun formatDeliveryDate(date: Date?, deliveryType: DeliveryGlobalType): String {
        date?.let {
            when {
                deliveryType.isCourier() -> {
                    // Courier text is a lowercased today, tomorrow or weekday word, then a comma
                    // and space, then the day-month text left exactly as formatDayMonthNbsp
                    // returns it.
                    when (DateUtils2.getRelativeDay(it, null)) {
                        RelativeDay.TODAY -> return (
                            "%s, %s".format(
                                resManager.getString(R.string.delivery_today_clear).lowercase(),
                                DateUtils2.formatDayMonthNbsp(it)
                            )
                            )
                        RelativeDay.TOMORROW -> return (
                            "%s, %s".format(
                                resManager.getString(R.string.delivery_tomorrow_clear).lowercase(),
                                DateUtils2.formatDayMonthNbsp(it)
                            )
                            )
                        else -> return (
                            "%s, %s".format(
                                DateUtils2.getWeekdayName(it, resManager).lowercase(),
                                DateUtils2.formatDayMonthNbsp(it)
                            )
                            )
                    }
                }

                deliveryType.isPickup() -> {
                    when (DateUtils2.getRelativeDay(it, null)) {
                        // Pickup text comes from a format resource, and the whole result is
                        // lowercased, including the inserted day-month part, unlike the courier
                        // branch.
                        RelativeDay.TODAY -> return (resManager.getFormattedString(
                            R.string.my_order_today_pick_up_format,
                            DateUtils2.formatDayMonthNbsp(it)
                        ).lowercase())
                        RelativeDay.TOMORROW -> return (resManager.getFormattedString(
                            R.string.my_order_tomorrow_pick_up_format,
                            DateUtils2.formatDayMonthNbsp(it)
                        ).lowercase())
                        else -> return (resManager.getFormattedString(
                            R.string.my_order_pick_up_format,
                            DateUtils2.formatDayMonthNbsp(it)
                        ).lowercase())
                    }
                }
            }
        }
        return ""
    }

    /**
     * Returns null unless the order has a guid and its actions include PAY_UPON_RECEIPT or MODIFY.
     * For actions [MODIFY], the state shows only the cancel link.
     */
    fun buildOrderManagementButtons(
        order: Order,
        disassembleOrderDialogReference: DisassembleOrderDialogReference,
        payUponDialogReference: PayUponDialogReference
    ): OrderManagementButtonsItem.State? {
        val hasPayUponReceiptOrModifyAction =
            (
                !order.availableActions.isNullOrEmpty() &&
                    (
                        order.availableActions?.contains(AvailableActions.PAY_UPON_RECEIPT) == true ||
                            order.availableActions?.contains(AvailableActions.MODIFY) == true
                        )
                )
        return if (hasPayUponReceiptOrModifyAction && order.guid != null) {
            // MODIFY drives the cancel link and PAY_UPON_RECEIPT drives the pay-upon-receipt link.
            // Padding is 16 dp on each side, 24 dp on top and 16 dp below.
            OrderManagementButtonsItem.State(
                id = "order_management_buttons",
                dpPadding = DpRect(
                    left = 16.dp,
                    right = 16.dp,
                    top = 24.dp,
                    bottom = 16.dp
                ),
                orderGuid = order.guid,
                orderId = order.code,
                showPayUponReceiptLink = order.availableActions?.contains(AvailableActions.PAY_UPON_RECEIPT) == true,
                showCancelOrderLink = order.availableActions?.contains(AvailableActions.MODIFY) == true,
                onPayUponReceiptClicked = payUponDialogReference,
                onCancelOrderClicked = disassembleOrderDialogReference
            )
        } else {
            null
        }
    }

    /**
     * Null text and text that fails to parse both give null, because runCatching absorbs the parse
     * exception.
     */
    fun parseDate(dateText: String?): Date? {
        return dateText?.let {
            runCatching { dateFormat.parse(it) }.getOrNull()
        }
    }

    /**
     * Gives null only when entries is null or empty. If every product is null or filtered out, the
     * result is an empty list instead.
     */
    fun buildGoodsPreviews(order: Order, isOrderController: Boolean): List<GoodsPreview>? {
        // Each entry's product has its quantity overwritten in place with the entry count. Null
        // products are dropped after that, and then filterNonZeroQuantity runs.
        return order.entries
            ?.takeIf { it.isNotEmpty() }
            ?.map { it.product?.apply { quantity = it.count } }
            ?.filterNotNullTo(ArrayList())
            ?.filterNonZeroQuantity()
            ?.map {
                // Order-controller mode builds each preview through forOrders with the product's
                // quantity; otherwise fromBasketGoods is used.
                if (isOrderController)
                    goodsPreviewMapper.forOrders(it.quantity, it, false)
                else
                    goodsPreviewMapper.fromBasketGoods(it, true)
            }
    }

    /**
     * Fills a medium notification with a fixed id and the light base fill. The caption gets the
     * regular f100 style plus the primary text colour, and the title gets no explicit style.
     */
    fun buildPaymentSuccessNotification(
        iconRes: Int,
        title: String,
        text: String
    ): NotificationItem.State = NotificationItem.State(
        id = "payment_success_notification",
        size = NotificationItem.Size.Medium,
        title = TextValueState(
            title
        ),
        caption = TextValueState(
            text,
            TextStyleToken.Regular.f100 + ColorToken.Text.primary
        ),
        fill = NotificationItem.Fill.BaseLight,
        leadingIcon = ImageValue.Res(iconRes),
        margins = DpRectPresets.presetRect111,
        paddings = DpRectPresets.notificationPadding
    )
}
