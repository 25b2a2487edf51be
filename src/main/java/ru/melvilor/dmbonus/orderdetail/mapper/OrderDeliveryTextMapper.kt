/*
 * Builds the delivery and pickup text for an order card from an Order, string resources and a
 * redesign feature flag. getDeliveryDescription splits on deliveryGlobalType: PICKUP, INSTORE and
 * POS combine a day phrase, an in-store time and the text from getShelfLifeText. Every other type
 * formats a courier date and interval, and DelayedDeliveryNotificationMapper decides whether the
 * delayed template is used. getAvailabilityNotice adds a short hint for pickup-like orders that
 * are still in progress.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import android.text.format.DateUtils
import java.util.Calendar
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.ext.isYesterday
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.RelativeDay
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class OrderDeliveryTextMapper(
    private val resManager: ResourceProvider,
    private val delayedOrderInfoMapper: DelayedDeliveryNotificationMapper,
    private val feature: FeatureFlagManager,
) {

    /**
     * Chooses between redesign and classic templates for the in-store time and the courier
     * interval; it is read through .value at each of those spots.
     */
    private val isRedesignEnabled = feature.lazyBooleanFlag(FeatureFlag.ChooseIntervalRedesign)

    fun getDeliveryDescription(order: Order): String? {
        // Resolved or offline orders show no delivery line, so callers must handle null.
        return if (order.isResolved || order.isOffline) {
            null
        } else {
            when (order.deliveryGlobalType) {
                DeliveryGlobalType.PICKUP,
                DeliveryGlobalType.INSTORE,
                DeliveryGlobalType.POS,
                -> {
                    // The first non-null candidate wins: assembly time, then the actual,
                    // calculated and requested delivery dates; if all are null, dayPart stays
                    // null.
                    val rawDate = order.assemblyTime
                        ?: order.deliveryDateActual
                        ?: order.deliveryDateCalculated
                        ?: order.deliveryDateRequested
                    // True when assemblyTime is null or empty, which sends rawDate through
                    // FormatUtils.parseIsoDate; a non-empty assemblyTime goes through
                    // DateUtils2.parseUtcDateTime instead.
                    val pickupIsUtc = order.assemblyTime?.isNotEmpty() != true
                    var dayPart: String? = rawDate?.let {
                        (if (pickupIsUtc) FormatUtils.parseIsoDate(it) else DateUtils2.parseUtcDateTime(it))?.let {
                            // The template depends on where the parsed day falls relative to the
                            // current day and is filled with the formatDayMonthNbsp text; the
                            // phrase is then passed through toRuLower. An unparseable date yields
                            // null.
                            resManager.getFormattedString(
                                when {
                                    DateUtils.isToday(it.time) -> R.string.my_order_today_pick_up_format
                                    it.isYesterday() -> R.string.my_order_tomorrow_pick_up_format
                                    else -> R.string.my_order_pick_up_format
                                },
                                DateUtils2.formatDayMonthNbsp(it)
                            )
                        }
                    }?.toRuLower()
                    // A null or empty day phrase becomes an empty string, so the later append
                    // never writes the text null; a non-empty phrase is wrapped in the pick-up
                    // template.
                    dayPart = dayPart?.takeIf { it.isNotEmpty() }
                        ?.let { day ->
                            resManager.getString2(R.string.order_info_card_pick_up_delivery).format(day)
                        } ?: ""
                    val shelfLifeText = getShelfLifeText(order)
                    // Null when assemblyTime is null or empty; an empty string when the store
                    // offset is missing, the value is blank, or isoDateTimeFormat cannot parse it.
                    val timeInStore: String? = order.assemblyTime?.takeIf { it.isNotEmpty() }?.let { date ->
                        val offset = order.delivery?.pointOfService?.timeZoneOffset
                        if (date.isNotBlank() && offset != null) {
                            // runCatching turns a parse exception into null, which falls through
                            // to the empty string; with an offset of 3, the time is formatted
                            // three hours after the parsed instant.
                            runCatching { DateUtils2.isoDateTimeFormat.parse(date) }.getOrNull()?.let { date ->
                                // Shift the assembly time by the store's time zone offset in hours
                                val c = Calendar.getInstance()
                                c.time = date
                                c.add(Calendar.HOUR, offset)
                                DateUtils2.formatTime(c.time)
                            } ?: ""
                        } else ""
                    }
                    // Only a non-empty in-store time produces a sentence; otherwise the result is
                    // the empty string.
                    val timeDescription: String = timeInStore?.takeIf { it.isNotEmpty() }?.let {
                        resManager.getString2(
                            if (isRedesignEnabled.value)
                                R.string.order_info_card_instore_time_delivery_redesign
                            else
                                R.string.order_info_card_instore_time_delivery
                        ).format(timeInStore)
                    } ?: ""
                    // A ready order shows only its shelf-life text and drops the day and time
                    // parts.
                    if (order.orderStatus is OrderStatus.Ready) {
                        shelfLifeText
                    } else {
                        // Example shapes: INSTORE gives "day, time. shelf life", PICKUP gives
                        // "day. during-day note. shelf life", and POS gives "day. shelf life".
                        buildString {
                            append(dayPart)
                            if (order.deliveryGlobalType == DeliveryGlobalType.INSTORE && timeDescription.isNotBlank()) {
                                append(", ")
                                append(timeDescription)
                            }
                            if (order.deliveryGlobalType == DeliveryGlobalType.PICKUP) {
                                append(". ")
                                append(resManager.getString2(R.string.order_info_card_pickup_during_day_delivery))
                            }
                            append(". ")
                            append(shelfLifeText)
                        }
                    }
                }

                else -> {
                    // Covers every non-pickup type; a null or empty calculated date falls back to
                    // the requested one, and the formatted result is passed through toRuLower.
                    val date = FormatUtils.formatDeliveryDate(
                        resManager, if (order.deliveryDateCalculated.isNullOrEmpty()) order.deliveryDateRequested else order.deliveryDateCalculated
                    ).toRuLower()

                    // The interval's from and to values fill the chosen template; without an
                    // interval this part is empty but is still passed to the final format.
                    val interval = order.delivery?.interval
                        ?.let { resManager.getString2(if (isRedesignEnabled.value) R.string.delivery_interval_redesign else R.string.delivery_interval).format(it.from, it.to) }
                        ?: ""

                    // An express delay or a standard delay switches to the delayed template; both
                    // templates receive the same date and interval.
                    val delayed = delayedOrderInfoMapper.isExpressDelayed(order)
                        || delayedOrderInfoMapper.isStandardDelayed(order)

                    resManager.getString2(if (delayed) R.string.my_order_courier_delivery_delayed else R.string.my_order_courier_delivery).format(date, interval)
                }
            }
        }
    }

    /**
     * Returns the same notice for POS, PICKUP and INSTORE orders whose status is InProcessing or
     * InWork; all other cases get null, including resolved and offline orders.
     */
    fun getAvailabilityNotice(order: Order): String? {
        return if (order.isResolved || order.isOffline) {
            null
        } else {
            when (order.deliveryGlobalType) {
                DeliveryGlobalType.POS,
                DeliveryGlobalType.PICKUP,
                DeliveryGlobalType.INSTORE,
                -> {
                    when (order.orderStatus) {
                        is OrderStatus.InProcessing -> resManager.getString2(R.string.express_goods_short_notify_order_availability)
                        is OrderStatus.InWork -> resManager.getString2(R.string.express_goods_short_notify_order_availability)
                        else -> null
                    }
                }

                else -> null
            }
        }
    }

    fun getShelfLifeText(order: Order): String {
        // A non-empty prolongation storage date is used as it is, with no days added, and takes
        // precedence over the delivery dates.
        val storageDate = order.prolongation?.storageDate?.takeIf { it.isNotEmpty() }
        val prolongDate = if (storageDate != null) {
            FormatUtils.parseIsoDate(storageDate)
        } else (order.deliveryDateCalculated ?: order.deliveryDateRequested).let {
            it?.let(FormatUtils::parseIsoDate)?.let { date ->
                // Default storage days per delivery type; the store's own period wins except for in-store orders
                val defaultStoragePeriod = when (order.deliveryGlobalType) {
                    DeliveryGlobalType.POS -> 7
                    DeliveryGlobalType.PICKUP -> 5
                    DeliveryGlobalType.INSTORE -> 1
                    DeliveryGlobalType.COURIER,
                    DeliveryGlobalType.LAST_MILE,
                    DeliveryGlobalType.EXPRESS,
                    DeliveryGlobalType.EXPRESS_COURIER,
                    DeliveryGlobalType.SUPER_EXPRESS,
                    DeliveryGlobalType.NEXTDAY,
                    -> 0
                }
                // From base day D: PICKUP with no store storagePeriod ends at D+5, and with
                // storagePeriod 3 at D+3; INSTORE always ends at D+1; courier types stay at D
                // unless the store gives a period.
                Calendar.getInstance().apply {
                    time = date
                    add(
                        Calendar.DAY_OF_MONTH,
                        when (order.deliveryGlobalType) {
                            DeliveryGlobalType.INSTORE -> defaultStoragePeriod
                            else -> order.delivery?.pointOfService?.storagePeriod ?: defaultStoragePeriod
                        }
                    )
                }.time
            }
        }

        return if (prolongDate != null) {
            buildString {
                val includePart = resManager.getString2(R.string.my_order_shelf_life_include)
                append(
                    resManager.getFormattedString(
                        R.string.my_order_pos_delivery,
                        when (DateUtils2.getRelativeDay(prolongDate, null)) {
                            RelativeDay.TODAY -> resManager.getString2(R.string.my_order_shelf_life_today)
                            RelativeDay.TOMORROW -> resManager.getString2(R.string.my_order_tomorrow_pick_up) + " $includePart"
                            else -> DateUtils2.formatDayMonthNbsp(prolongDate) + " $includePart"
                        }.toRuLower()
                    )
                )
            }
        } else ""
    }
}
