/*
 * Builds the optional delayed-delivery notification for an order's detail screen, or null when
 * none applies. createNotificationState branches on delivery type. For an express courier it first
 * tries a message with the transport company's expected time. If that gives nothing, it falls back
 * to a status-based text, but only when isExpressDelayed holds. For a standard courier delayed in
 * shipping it shows the new delivery date or a generic contact text. Two feature flags, held per
 * mapper instance, gate these checks, and every branch builds its state through
 * createDelayedNotification.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.model.order.isExpressCourier
import ru.melvilor.dmbonus.model.order.isStandardCourier
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.zoo.R

class DelayedDeliveryNotificationMapper constructor(
    private val resManager: ResourceProvider,
    private val feature: FeatureFlagManager,
) {

    /**
     * Gates the whole express path: both the expected-time message and isExpressDelayed require
     * it.
     */
    private val expressCourierFlag by LazyDelegates.lazyValue {
        feature.isEnabled(FeatureFlag.DelayedOrderInfoForExpress)
    }
    /**
     * Gates the standard-courier path through isStandardDelayed.
     */
    private val standardCourierFlag by LazyDelegates.lazyValue {
        feature.isEnabled(FeatureFlag.DelayedOrderInfoForCourier)
    }

    /**
     * Returns null when the transport company gave no delivery time or it does not parse;
     * createNotificationState then tries the status-based fallback.
     */
    private fun expressDeliveryText(order: Order): String? {
        val dateTimeStr = order.delivery?.changes?.deliveryTimeFromTransportCompany ?: return null
        val deliveryDateTime = DateUtils2.localDateTimeFormat.parse(dateTimeStr) ?: return null
        val transportCompanyDeliveryDate = order.delivery?.changes?.deliveryDateFromTransportCompany?.let { DateUtils2.parseIsoDate(it) }
        // The calculated date is preferred and the requested date is used only when the calculated
        // one is null or empty.
        val requestedDate =
            if (!order.deliveryDateCalculated.isNullOrEmpty()) order.deliveryDateCalculated else order.deliveryDateRequested
        val requestedDate2 = requestedDate?.let { DateUtils2.parseIsoDate(it) }
        val deliveryTime = DateUtils2.formatTime(deliveryDateTime)
        // A zero day difference yields a blank day, so only the time is shown. For example, a
        // reference date of the 12th and a transport date of the 12th give 0, which selects the
        // short text. If either date is missing, the difference defaults to 1, so the day part is
        // kept. A missing transport date then still formats to an empty string, which also selects
        // the short text.
        val deliveryDay =
            (if (requestedDate2 != null && transportCompanyDeliveryDate != null)
                DateUtils2.daysBetween(requestedDate2, transportCompanyDeliveryDate)
            else 1)
                .takeIf { it != 0 }
                ?.let {
                    transportCompanyDeliveryDate?.let { date -> DateUtils2.formatDeliveryDate(date) } ?: ""
                } ?: ""
        return if (deliveryDay.isBlank()) {
            resManager.getFormattedString(R.string.order_delayed_notification_expected_delivery_time_short, deliveryTime)
        } else {
            resManager.getFormattedString(R.string.order_delayed_notification_expected_delivery_time, deliveryDay, deliveryTime)
        }
    }

    /**
     * Used as the standard-courier message; a null result makes the caller use the "courier will
     * contact you" text instead.
     */
    internal fun deliveryDateMessage(order: Order): String? {
        val transportCompanyDeliveryDate = order.delivery?.changes?.deliveryDateFromTransportCompany ?: return null
        val deliveryDate = FormatUtils.formatDeliveryDate(resManager, transportCompanyDeliveryDate)
        return resManager.getFormattedString(R.string.order_delayed_notification_new_delivery_date, deliveryDate.toRuLower())
    }

    fun createNotificationState(
        order: Order,
        paddings: DpRect,
        trackOrderClickRef: ((String) -> Unit)?,
        isTrack: Boolean,
    ): NotificationItem.State? {
        // The express branch yields the expected-time notification if expressDeliveryText gives a
        // message, otherwise the status fallback via the elvis below, otherwise null.
        return if (order.deliveryGlobalType.isExpressCourier()) {
            val expressDeliveryMessage = if (expressCourierFlag && order.deliveryGlobalType.isExpressCourier()) expressDeliveryText(order) else null
            expressDeliveryMessage?.let { deliveryMessage ->
                val trackingUrlNotificationHandler = TrackingUrlNotificationHandler(trackOrderClickRef, order)
                // The button title appears only for tracking mode with a non-empty tracking URL,
                // but the handler is attached either way.
                val buttonTitle: String? = if (isTrack && !order.delivery?.transportCompany?.trackingUrl.isNullOrEmpty()) {
                    resManager.getString(R.string.order_track_title)
                } else null
                // An express order that is not flagged as delayed still gets this notification,
                // with no title and the express icon, whenever an expected time is known.
                createDelayedNotification(
                    code = order.code,
                    title = if (isDelayed(order)) resManager.getString(R.string.order_delayed_notification_title) else null,
                    message = deliveryMessage,
                    paddings = paddings,
                    icon = if (isDelayed(order))
                        ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention
                    else
                        ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_delivery_express,
                    buttonTitle = buttonTitle,
                    notificationHandler = trackingUrlNotificationHandler
                )
            } ?: if (isExpressDelayed(order)) {
                // isExpressDelayed already limits the status to these three cases; returning from
                // the when exits createNotificationState entirely with null.
                val message = when (order.orderStatus) {
                    is OrderStatus.SearchForCourier,
                    is OrderStatus.CourierPickUp -> resManager.getString(R.string.order_delayed_notification_search_courier)
                    is OrderStatus.CourierShipping -> resManager.getString(R.string.order_delayed_notification_found_courier_later)
                    else -> return null // такого кейса не может быть, но пусть будет для safety
                }
                createDelayedNotification(
                    code = order.code,
                    title = resManager.getString(R.string.order_delayed_notification_title),
                    message = message,
                    paddings = paddings,
                    icon = ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention,
                )
            } else null
        } else if (order.deliveryGlobalType.isStandardCourier() && isStandardDelayed(order)) {
            // Reached only for a standard courier in CourierShipping that is marked delayed with
            // its flag on.
            val message = deliveryDateMessage(order) ?: resManager.getString(R.string.order_delayed_notification_courier_will_contact_you)
            createDelayedNotification(
                code = order.code,
                title = resManager.getString(R.string.order_delayed_notification_title),
                message = message,
                paddings = paddings,
                icon = ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention,
            )
        } else null
    }

    /**
     * A missing delivery, missing changes or a null flag all count as not delayed.
     */
    private fun isDelayed(order: Order): Boolean = order.delivery?.changes?.delayed == true

    /**
     * All four conditions must hold, and only the three courier statuses qualify.
     */
    internal fun isExpressDelayed(order: Order): Boolean = expressCourierFlag && isDelayed(order) && order.deliveryGlobalType.isExpressCourier()
            && (order.orderStatus is OrderStatus.SearchForCourier
            || order.orderStatus is OrderStatus.CourierPickUp
            || order.orderStatus is OrderStatus.CourierShipping)

    /**
     * Unlike the express check, only CourierShipping qualifies here.
     */
    internal fun isStandardDelayed(order: Order): Boolean = standardCourierFlag && isDelayed(order) && order.deliveryGlobalType.isStandardCourier()
            && order.orderStatus is OrderStatus.CourierShipping

    companion object {
        private fun createDelayedNotification(
            code: String,
            title: String?,
            message: String,
            paddings: DpRect?,
            @DrawableRes
            icon: Int,
            buttonTitle: String? = null,
            notificationHandler: TrackingUrlNotificationHandler? = null
        ): NotificationItem.State {
            // The id is "delayed_info_notification_" plus the order code, so each order gets its
            // own key.
            return NotificationItem.State(
                "delayed_info_notification_" + code,
                title = title?.let {
                    TextValueState(it)
                },
                caption = TextValueState(
                    message,
                    style = TextStyleValue.Res(R.style.Regular_100_BaseDark)
                ),
                size = NotificationItem.Size.Medium,
                leadingIcon = ImageValue.Res(icon),
                fill = NotificationItem.Fill.BaseLight,
                link = buttonTitle?.let {
                    TextValueState(
                        it,
                        style = TextStyleValue.Res(R.style.Regular_100_Secondary)
                    )
                },
                paddings = paddings,
                onClickableClick = notificationHandler?.let { handler -> { state -> handler.invoke(state) } }
            )
        }
    }
}
