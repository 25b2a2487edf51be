/*
 * Turns an Order into the display state for an order info card. fromOrder is the only public entry
 * point, and it fills BasketOrderInfoCardItem.State from private helpers for the delivery line,
 * pickup notice, goods previews, storage date and payment text. The delivery helpers take
 * deliveryDateCalculated when it is non-empty and deliveryDateRequested otherwise. They parse that
 * value with the shared "yyyy-MM-dd" formatter, shift it by the point of service's time zone
 * offset, and render it as today, tomorrow or a weekday followed by the day and month. All wording
 * comes from the Application's string resources.
 */
package ru.melvilor.dmbonus.mapper.orderinfocardmapper

import android.app.Application
import android.content.Context

import ru.melvilor.dmbonus.nav.Navigator

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import ru.melvilor.dmbonus.model.basket.filterItems
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderPayment
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.basketorderinfo.BasketOrderInfoCardItem
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsPreview
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.utils.DeliveryDayType

import utils.AppContextHolder
import utils.DateParser
import ru.melvilor.dmbonus.utils.FormatUtils
import utils.setFormat

/**
 * The Application serves as the Context for every resource lookup. The Navigator is only reached
 * through the navigate lambda that fromOrder hands to the card state.
 */
class OrderInfoCardItemMapper(
    private val goodsPreviewMapper : GoodsPreviewMapper,
    private val nav: Navigator,
    private val app: Application
) {

    // русская локаль, если она доступна, иначе локаль по умолчанию
    private var simpleDayAndMonthFormat = SimpleDateFormat(
        "dd MMMM",
        Locale("ru", "RU").let { ruLocale -> Locale.getAvailableLocales().firstOrNull { it == ruLocale } }
            ?: Locale.getDefault()
    )
    /**
     * Used only by parseSimpleDate. DateFormat.parse reads from the start of the string and may
     * stop before the end, so any text after the date part is not read.
     */
    private var simpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd",
        Locale("ru", "RU").let { ruLocale -> Locale.getAvailableLocales().firstOrNull { it == ruLocale } }
            ?: Locale.getDefault()
    )

    /**
     * A null date gives an empty title. A date whose start does not match the pattern makes parse
     * throw ParseException, which propagates out of fromOrder.
     */
    private fun gerOrderInfoCardTitle(date: String?, timeZoneOffset: Int?, context: Context): String {
        var result = ""
        if (date != null) {
            val simpleDate: Date = parseSimpleDate(date)
            val calendar = Calendar.getInstance()
            calendar.time = simpleDate
            // The parsed date sits at midnight, so the offset is added as whole hours. An offset
            // of 3 moves it to 03:00 on the same day, while an offset of -3 moves it to 21:00 on
            // the previous day, which can change the today/tomorrow/weekday branch below.
            timeZoneOffset?.let {
                calendar.add(Calendar.HOUR, timeZoneOffset)
            }
            // Today gives only the lowercased resource word, tomorrow adds the "dd MMMM" day and
            // month, and any other day puts the weekday name in front of the day and month.
            when (DateParser.classify(calendar.time)) {
                DeliveryDayType.today -> {
                    result =
                        context.getString(ru.melvilor.dmbonus.zoo.R.string.delivery_today_clear).lowercase()
                }
                DeliveryDayType.tomorrow -> {
                    result = String.format(
                        "%s, %s",
                        context.getString(ru.melvilor.dmbonus.zoo.R.string.delivery_tomorrow_clear)
                            .lowercase(),
                        simpleDayAndMonthFormat.format(calendar.time)
                    )
                }
                else -> {
                    result = String.format(
                        "%s, %s",
                        getStringDayOfWeek(
                            calendar.get(Calendar.DAY_OF_WEEK),
                            context
                        ).lowercase(),
                        simpleDayAndMonthFormat.format(calendar.time)
                    )
                }
            }
        }
        return result
    }

    /**
     * Builds the courier-style line from a capitalized date title plus the formatted interval
     * "from" and "to". When the delivery has no interval, the second slot is an empty string.
     */
    private fun getCourierAndExpressDelivery(order: Order): String {
        val dateString = if (order.deliveryDateCalculated.isNullOrEmpty()) {
            order.deliveryDateRequested
        } else {
            order.deliveryDateCalculated
        }
        val firstPart =
            gerOrderInfoCardTitle(dateString, order.delivery?.pointOfService?.timeZoneOffset, app).capitalize()
        val secondPart =
            order.delivery?.interval?.let { interval ->
                app.getString(R.string.order_info_card_delivery_interval).format(interval.from, interval.to)
            } ?: ""

        return when (order.deliveryGlobalType) {
            // For SUPER_EXPRESS the interval is replaced by a fixed resource text, even when an
            // interval is present.
            DeliveryGlobalType.SUPER_EXPRESS -> {
                app.getString(R.string.order_info_card_delivery)
                    .format(firstPart, app.getString(R.string.order_info_card_super_express_delivery))
            }
            else -> {
                app.getString(R.string.order_info_card_delivery)
                    .format(firstPart, secondPart)
            }
        }
    }

    /**
     * POS and INSTORE share the pickup wording with PICKUP. Any type not listed here gives an
     * empty delivery line.
     */
    private fun getDelivery(order: Order): String = when (order.deliveryGlobalType) {
        DeliveryGlobalType.PICKUP ,
        DeliveryGlobalType.POS ,
        DeliveryGlobalType.INSTORE -> getPickUpDelivery(order)

        DeliveryGlobalType.COURIER ,
        DeliveryGlobalType.LAST_MILE ,
        DeliveryGlobalType.EXPRESS ,
        DeliveryGlobalType.EXPRESS_COURIER,
        DeliveryGlobalType.SUPER_EXPRESS -> getCourierAndExpressDelivery(order)

        else -> ""
    }

    /**
     * For a partial order the total is availableGoodsPrice plus the partial delivery cost, with a
     * missing cost counted as zero; for example, 1000 plus 199 gives 1199. Otherwise
     * costs.total.value is used, and it may be null, which leaves the payment text empty.
     */
    private fun getOrderPayment(order: Order): OrderPayment {
        val totalPrice = if (order.isPartialOrder) {
            val availableGoodsPrice = order.availableGoodsPrice
            val partialDeliveryCost = order.partialCosts?.delivery?.value ?: BigDecimal.ZERO
            val total = availableGoodsPrice.add(partialDeliveryCost)
            with(order) {
                getOrderPayment(
                    total,
                    isPayed,
                    isOnlinePayFailed
                )
            }
        } else {
            val totalPrice = order.costs?.total?.value
            with(order) {
                getOrderPayment(
                    totalPrice,
                    isPayed,
                    isOnlinePayFailed
                )
            }
        }

        return totalPrice
    }

    private fun getPickUpDelivery(order: Order): String {
        val deliveryDate =
            if (order.deliveryDateCalculated.isNullOrEmpty()) {
                order.deliveryDateRequested
            } else {
                order.deliveryDateCalculated
            }

        val firstPart =
            gerOrderInfoCardTitle(deliveryDate, order.delivery?.pointOfService?.timeZoneOffset, app).capitalize()

        // This classification uses the parsed date without the time zone offset, unlike the title
        // above. A null date counts as today, so the during-day sentence is left out.
        val isNotToday =
            deliveryDate?.let { DateParser.classify(parseSimpleDate(it)) != DeliveryDayType.today } ?: false

        // Empty when assemblyTime is absent or FormatUtils.formatTime returns null. In that case
        // no comma part is appended.
        val secondPart =
            order.assemblyTime?.let { FormatUtils.formatTime(it) }?.let { time ->
                app.getString(R.string.order_info_card_instore_time_delivery).format(time)
            } ?: ""

        return buildString {
            append(
                app.getString(R.string.order_info_card_pick_up_delivery).format(firstPart)
            )
            if (secondPart.isNotBlank()) {
                append(", ")
                append(secondPart)
            }
            // Only PICKUP gets the during-day sentence, and only for a date that is not today. POS
            // and INSTORE orders never get it.
            if (order.deliveryGlobalType == DeliveryGlobalType.PICKUP && isNotToday) {
                append(". ")
                append(app.getString(R.string.order_info_card_pickup_during_day_delivery))
            }
        }
    }

    private fun getStorageDate(order: Order): String {
        val deliveryDate =
            if (order.deliveryDateCalculated.isNullOrEmpty()) {
                order.deliveryDateRequested
            } else {
                order.deliveryDateCalculated
            }

        // A storage period from the point of service takes priority over the enum default.
        val storagePeriod =
            order.delivery?.pointOfService?.storagePeriod
                ?: order.deliveryGlobalType.storeDays // если срок хранения не пришёл, берём его из enum
        val formattedStorageValue = FormatUtils.formatStorageDate(deliveryDate , storagePeriod)

        return app.getString(R.string.order_info_card_storage_date).format(formattedStorageValue)
    }

    /**
     * Calendar numbers the days from SUNDAY to SATURDAY. Any other value yields an empty name,
     * which leaves the title starting with ", ".
     */
    private fun getStringDayOfWeek(dayOfWeek: Int, context: Context): String {
        return when (dayOfWeek) {
            Calendar.SUNDAY -> context.getString(R.string.delivery_sunday)
            Calendar.MONDAY -> context.getString(R.string.delivery_monday)
            Calendar.TUESDAY -> context.getString(R.string.delivery_tuesday)
            Calendar.WEDNESDAY -> context.getString(R.string.delivery_wednesday)
            Calendar.THURSDAY -> context.getString(R.string.delivery_thursday)
            Calendar.FRIDAY -> context.getString(R.string.delivery_friday)
            Calendar.SATURDAY -> context.getString(R.string.delivery_saturday)
            else -> ""
        }

    }

    /**
     * Throws ParseException when the string does not start with a yyyy-MM-dd date.
     */
    private fun parseSimpleDate(dateString:String): Date = simpleDateFormat.parse(dateString)

    /**
     * Null or empty entries give null rather than an empty list. Each product is changed in place
     * to carry its entry's count before filtering and mapping. An entry with a null product throws
     * a NullPointerException.
     */
    private fun setOrderGoods(order: Order): List<GoodsPreview>? =
        order.entries
            ?.takeIf { it.isNotEmpty() }
            ?.map { entry -> entry.product!!.also { it.quantity = entry.count } }
            ?.filterItems(true)
            ?.map { goodsPreviewMapper.fromBasketGoods(it, true) }

    /**
     * Only PICKUP orders get the availability notice. Every other type gives null.
     */
    private fun setOrderPickUpNotify(order: Order) = when (order.deliveryGlobalType) {
        DeliveryGlobalType.PICKUP -> app.getString(R.string.express_goods_short_notify_order_availability)
        else -> null
    }

    /**
     * The card's isOnlinePayFailed flag also requires an online payment provider. The flag inside
     * orderPayment uses the raw order value without that check.
     */
    fun fromOrder(
        order: Order,
        onPayNowClicked: (Order) -> Unit,
        onPayUponReceiptClicked: (Order) -> Unit,
        onChangeOrderClicked: (Order) -> Unit
    ) = BasketOrderInfoCardItem.State(
        order = order,
        orderNumber = app.getString(R.string.order_info_card_number).format(
            order.code
        ),
        delivery = getDelivery(order),
        pickUpNotify = setOrderPickUpNotify(order),
        goods = setOrderGoods(order),
        isPickup = order.deliveryGlobalType == DeliveryGlobalType.PICKUP,
        storageDate = getStorageDate(order),
        isOnlinePayFailed = order.isOnlinePayFailed && order.onlinePaymentProvider != null,
        orderPayment = getOrderPayment(order),
        navigate = { uri, linkTag -> nav.navigate(uri, linkTag) },
        onPayNowClicked = onPayNowClicked,
        onPayUponReceiptClicked = onPayUponReceiptClicked,
        onChangeOrderClicked = onChangeOrderClicked
    )

    /**
     * isPayed is checked before isOnlinePayFailed, so a paid order always gets the paid wording.
     * The amount is formatted through the context from AppContextHolder; when that context is
     * null, the amount slot receives an empty string.
     */
    private fun getOrderPayment(
            totalPrice: BigDecimal?,
            isPayed: Boolean,
            isOnlinePayFailed: Boolean
        ): OrderPayment {
        val paymentText = if (totalPrice != null) {
            when {
                isPayed ->
                    app.getString(R.string.paid_sum).format(
                        totalPrice.setFormat().let { format ->
                            AppContextHolder.context.get()?.let(format)
                        } ?: ""
                    )

                isOnlinePayFailed ->
                    app.getString(R.string.not_paid_sum).format(
                        totalPrice.setFormat().let { format ->
                            AppContextHolder.context.get()?.let(format)
                        } ?: ""
                    )
                else ->
                    app.getString(R.string.pay_upon_pickup_sum).format(
                        totalPrice.setFormat().let { format ->
                            AppContextHolder.context.get()?.let(format)
                        } ?: ""
                    )
            }
        } else {
            ""
        }

        return OrderPayment(
            isPayed = isPayed,
            paymentText = paymentText,
            isOnlinePayFailed = isOnlinePayFailed
        )
    }
}
