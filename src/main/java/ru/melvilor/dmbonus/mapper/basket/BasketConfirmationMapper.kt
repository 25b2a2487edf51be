/*
 * Builds the UI state objects for the order confirmation screen from the current basket: the
 * recipient, delivery type, delivery variant and payment blocks. Each public getter reads
 * basketRepository.basket() again and wraps it in an item State with a fixed id string and an edit
 * callback. Only the delivery variant state derives text, through the private formatters. Its
 * title is a coloured goods count from status() followed by a date and time phrase. Its details
 * line is chosen by DeliveryGlobalType and usually ends with a formatted price. The shop's time
 * zone offset and the selected assembly slot can shift or replace the displayed date and time.
 */
package ru.melvilor.dmbonus.mapper.basket

import android.app.Application
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import ru.melvilor.dmbonus.utils.ContextColors
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.PriceFormatter
import repository.BasketRepository
import ru.melvilor.dmbonus.model.basket.availableItemsCount
import ru.melvilor.dmbonus.model.basket.requestedItemsCount
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.store.AssemblySlot
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.isShowCollecitonTime
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.orderdeliveryinfo.OrderDeliveryInfoItem
import ru.melvilor.dmbonus.ui.orderpaymentinfo.OrderPaymentInfoItem
import ru.melvilor.dmbonus.ui.orderrecipientrinfo.OrderRecipientInfoItem
import ru.melvilor.dmbonus.ui.ordervariantinfo.OrderDeliveryVariantInfoItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.DeliveryDayType
import ru.melvilor.dmbonus.zoo.R as ZooR
import utils.DateParser
import utils.dateFormat
import utils.dayOfWeek
import utils.formatShort
import utils.ifBothNotNull
import utils.parseDate
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Apart from collectionDateFormat it keeps no state between calls, so every result reflects the
 * basket as it is at the moment of the call.
 */
class BasketConfirmationMapper(
    private val app: Application,
    private val basketRepository: BasketRepository,
    private val dmPreferences: AppPreferences
) {

    // Russian locale if the device provides it, otherwise the default one
    private val collectionDateFormat: SimpleDateFormat = Locale("ru", "RU").let { ruLocale ->
        SimpleDateFormat(
            COLLECTION_TIME_PATTERN,
            Locale.getAvailableLocales().firstOrNull { it == ruLocale } ?: Locale.getDefault()
        )
    }

    /**
     * The whole basket object is handed to the item, and the state carries the fixed id
     * "order_recipient_info".
     */
    fun getRecipientInfoItem(
        recipientNameEdit: () -> Unit
    ) = OrderRecipientInfoItem.State(
        "order_recipient_info",
        basketRepository.basket(),
        recipientNameEdit = recipientNameEdit
    )

    fun getDeliveryTypeInfoState(
        deliveryTypeEdit: () -> Unit
    ): OrderDeliveryInfoItem.State {

        // The checks run in priority order, so a basket with both a shop and a courier address
        // reports STORE. A basket with none of the three also falls back to STORE.
        val deliveryType = when {
            basketRepository.basket().selectedShopId != null -> OrderDeliveryInfoItem.DeliveryType.STORE
            basketRepository.basket().selectedPosId != null -> OrderDeliveryInfoItem.DeliveryType.POS
            basketRepository.basket().courierAddress != null -> OrderDeliveryInfoItem.DeliveryType.COURIER
            else -> OrderDeliveryInfoItem.DeliveryType.STORE
        }

        // The place shown is the shop info, or the pos info when there is no shop. The courier
        // address and its payload are passed whichever delivery type was chosen.
        return OrderDeliveryInfoItem.State(
            "order_delivery_info",
            true,
            deliveryType,
            basketRepository.basket().basketShopInfo ?: basketRepository.basket().basketPosInfo,
            basketRepository.basket().courierAddress,
            basketRepository.basket().courierAddressPayload,
            deliveryTypeEdit = deliveryTypeEdit
        )
    }

    fun getDeliveryVariantInfoState(
        onEdit: () -> Unit,
        requsetState: RequestState
    ): OrderDeliveryVariantInfoItem.State {
        // The request state is passed through unchanged. The title, details and icon each look up
        // the selected variant on their own.
        return OrderDeliveryVariantInfoItem.State(
            "order_variant_info",
            requsetState,
            formatDeliveryVariantTitle(),
            formatDeliveryVariantDetails(),
            getDetailsIconRes(),
            edit = onEdit
        )
    }

    fun getPaymentInfoState(
        paymentEdit: () -> Unit
    ): OrderPaymentInfoItem.State {
        return OrderPaymentInfoItem.State(
            "order_payment_info",
            basketRepository.basket().selectedPaymentVariant,
            true,
            virtualCardClick = paymentEdit
        )
    }

    private fun formatDeliveryVariantTitle(): Spanned {
        // When status() is null, the title is an empty SpannableString and no date or time is
        // formatted.
        return basketRepository.status()?.let {
            val countAvailable = it.availableItemsCount()
            val countRequested = it.requestedItemsCount()

            // Example: with 5 of 5 items available, the "all" plural is used with quantity 5. With
            // 3 of 5, the "some" plural takes quantity 5 (the requested count) and the arguments 3
            // and 5.
            val goods = when {
                countAvailable == countRequested -> app.resources.getQuantityString(R.plurals.basket_delivery_goods_count_all, countAvailable, countAvailable)
                else -> app.resources.getQuantityString(R.plurals.basket_delivery_goods_count_some, countRequested, countAvailable, countRequested)
            }
            val isAllGoodsAvailable = countAvailable == countRequested

            val builder = SpannableStringBuilder()
            // Only the goods phrase gets the colour span: green when everything is available,
            // orange otherwise. The date part appended after it stays uncoloured.
            builder.append(
                goods,
                ForegroundColorSpan(
                    ContextColors.getColor(
                        app,
                        if (isAllGoodsAvailable) ZooR.color.colorLightGreen else ZooR.color.dmOrange
                    )
                ),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(' ')
            builder.append(formatDeliveryVariantDateAndTime())
            // Copies the builder into an immutable Spanned for the state object.
            SpannedString(builder)
        } ?: SpannableString("")
    }

    private fun formatDeliveryVariantDate(deliveryDate: Date?): String {
        // DateParser decides which branch applies. TODAY gives only the lowercased word, TOMORROW
        // adds the weekday, and DATE adds the weekday and the dateFormat date. Any other result
        // yields an empty string.
        return when (DateParser.getDeliveryDayType(deliveryDate)) {
            DeliveryDayType.TODAY -> app.getString(ZooR.string.today).lowercase()
            DeliveryDayType.TOMORROW -> "${app.getString(R.string.tomorrow).lowercase()}, ${deliveryDate.dayOfWeek()}"
            // The date part after the comma is empty when deliveryDate is null.
            DeliveryDayType.DATE -> "${deliveryDate.dayOfWeek()}, ${deliveryDate?.let { dateFormat.get()!!.format(it) } ?: ""}"
            else -> ""
        }
    }

    /**
     * Returns an empty string when the basket has no selected delivery variant.
     */
    private fun formatDeliveryVariantDateAndTime(): String {
        val deliveryVariant = basketRepository.basket().selectedVariant

        deliveryVariant?.let { selectedDeliveryVariant ->
            val pattern = app.getString(ZooR.string.delivery_source_date_time)
            // Uses the same locale lookup as collectionDateFormat. A new formatter is built on
            // each call because its pattern comes from a string resource.
            val ruLocale = Locale("ru", "RU")
            val sdf = SimpleDateFormat(
                pattern,
                Locale.getAvailableLocales().firstOrNull { it == ruLocale } ?: Locale.getDefault()
            )
            // If parse returns null, the current moment is used instead.
            val date = sdf.parse(selectedDeliveryVariant.date) ?: Date()

            // For in-store pickup with both an assembly slot start and a shop offset, the slot
            // time is parsed and shifted by the offset in hours. Example: a start that parses to
            // 10:00 with offset 3 becomes 13:00. In every other case the variant's own date is
            // used.
            val deliverySlotDate = if (selectedDeliveryVariant.deliveryGlobalType == DeliveryGlobalType.INSTORE) {
                val shopInfo = basketRepository.basket().basketShopInfo
                basketRepository.basket().selectedAssemblySlot?.from?.let { from ->
                    shopInfo?.timeZoneOffset?.let { shopTimeOffset ->
                        val dateForStorePickupCalc = DateParser.parseTime(from)
                        val calendar = Calendar.getInstance()
                        calendar.time = dateForStorePickupCalc
                        calendar.add(Calendar.HOUR, shopTimeOffset)
                        calendar.time
                    }
                }
            } else {
                null
            }

            // The shifted slot date, when present, replaces the variant date for choosing today,
            // tomorrow or a date.
            val formattedDate = formatDeliveryVariantDate(deliverySlotDate ?: date)
            val formattedTime = formatDeliveryVariantTime(selectedDeliveryVariant)

            // The time is added after a comma only when it is not blank, for example "tomorrow,
            // <weekday>" followed by ", <period>".
            return@formatDeliveryVariantDateAndTime StringBuilder(formattedDate).apply { if (formattedTime.isNotBlank()) append(", $formattedTime") }.toString()
        } ?: return ""
    }

    /**
     * Stays empty when no variant is selected. The when covers every DeliveryGlobalType value, so
     * each selected variant produces some text.
     */
    private fun formatDeliveryVariantDetails(): String {
        val details = StringBuilder()
        basketRepository.basket().selectedVariant?.let { selectedVariant ->
            details.append(
                when (selectedVariant.deliveryGlobalType) {
                    DeliveryGlobalType.EXPRESS_COURIER,
                    DeliveryGlobalType.EXPRESS -> formatExpressDetails(selectedVariant)

                    DeliveryGlobalType.SUPER_EXPRESS -> formatSuperExpressDetails(selectedVariant)
                    // The last argument is the storage period in days passed to
                    // DateParser.getStoreDate: 1 for INSTORE and 5 for PICKUP.
                    DeliveryGlobalType.INSTORE -> formatInstorePickupDetails(
                        selectedVariant,
                        1
                    )

                    DeliveryGlobalType.POS -> formatPosDetails(selectedVariant)
                    DeliveryGlobalType.PICKUP -> formatInstorePickupDetails(
                        selectedVariant,
                        5
                    )

                    DeliveryGlobalType.COURIER,
                    DeliveryGlobalType.LAST_MILE,
                    DeliveryGlobalType.NEXTDAY -> formatCourierDetails(selectedVariant)
                }
            )
        }
        return details.toString()
    }


    /**
     * The express courier and express types get an icon; every other type, and a missing variant,
     * return null.
     */
    private fun getDetailsIconRes(): Int? {
        val selectedVariant = basketRepository.basket().selectedVariant ?: return null
        return when (selectedVariant.deliveryGlobalType) {
            DeliveryGlobalType.EXPRESS_COURIER,
            DeliveryGlobalType.EXPRESS -> R.drawable.ic_express
            DeliveryGlobalType.SUPER_EXPRESS -> null
            DeliveryGlobalType.INSTORE -> null
            DeliveryGlobalType.POS -> null
            DeliveryGlobalType.PICKUP -> null
            DeliveryGlobalType.COURIER,
            DeliveryGlobalType.LAST_MILE -> null
            DeliveryGlobalType.NEXTDAY -> null
        }
    }

    private fun formatDeliveryVariantTime(deliveryTypeVariant: DeliveryTypeVariant): String {
        return when (deliveryTypeVariant.deliveryGlobalType) {
            // For these types the text is the variant's period start and end, inserted into the
            // order_confirmation_period string.
            DeliveryGlobalType.EXPRESS_COURIER,
            DeliveryGlobalType.EXPRESS,
            DeliveryGlobalType.COURIER,
            DeliveryGlobalType.NEXTDAY,
            DeliveryGlobalType.SUPER_EXPRESS -> {
                val from = deliveryTypeVariant.period?.from.parseDate()
                val to = deliveryTypeVariant.period?.to.parseDate()

                val format = app.getString(R.string.order_confirmation_period)
                format.format(from.formatShort(), to.formatShort())
            }

            // The assembly slot start, formatted with the shop offset, takes precedence. Next
            // comes the shop collection time, and an empty string when neither is available.
            DeliveryGlobalType.INSTORE -> {
                val assemblyFrom =
                    getAssemblySlotFrom(
                        basketRepository.basket().selectedAssemblySlot,
                        basketRepository.basket().basketShopInfo?.timeZoneOffset
                    )
                val colletionTime = getColletionTimeFrom(
                    deliveryTypeVariant = deliveryTypeVariant,
                    store = basketRepository.basket().basketShopInfo
                )

                return assemblyFrom ?: colletionTime ?: ""
            }

            // These types show only the assembly slot start and have no collection time fallback.
            DeliveryGlobalType.POS,
            DeliveryGlobalType.PICKUP,
            DeliveryGlobalType.LAST_MILE -> {
                val assemblyFrom =
                    getAssemblySlotFrom(
                        basketRepository.basket().selectedAssemblySlot,
                        basketRepository.basket().basketShopInfo?.timeZoneOffset
                    )
                return assemblyFrom ?: ""
            }
        }
    }

    /**
     * Returns an empty string when the variant has no price.
     */
    private fun formatCourierDetails(deliveryTypeVariant: DeliveryTypeVariant): String {
        var details = ""
        val price = formatPrice(deliveryTypeVariant)
        price?.let {
            details = app.getString(R.string.order_confirmation_delivery_price_pattern,
                                    app.getString(R.string.order_confirmation_delivery),
                                    it)
        }
        return details
    }

    /**
     * Without a price, only the express title is shown. With a price, the title and the price are
     * combined through the shared price pattern.
     */
    private fun formatExpressDetails(deliveryTypeVariant: DeliveryTypeVariant): String {
        val price = formatPrice(deliveryTypeVariant)
        return price?.let {
            val expressTitle = app.getString(R.string.order_confirmation_delivery_express)
            val expressPricePattern = app.getString(R.string.order_confirmation_delivery_price_pattern, expressTitle, it)
            expressPricePattern
        } ?: app.getString(R.string.order_confirmation_delivery_express)
    }

    /**
     * Follows the same rule as express, using the super express title.
     */
    private fun formatSuperExpressDetails(deliveryTypeVariant: DeliveryTypeVariant): String {
        val price = formatPrice(deliveryTypeVariant)
        return price?.let {
            val superExpressTitle = app.getString(R.string.order_confirmation_delivery_super_express)
            val superExpressPricePattern = app.getString(R.string.order_confirmation_delivery_price_pattern, superExpressTitle, it)
            superExpressPricePattern
        } ?: app.getString(R.string.order_confirmation_delivery_super_express)
    }

    /**
     * The first line is the date until which the order is held. A second line with the delivery
     * price is added only when a price exists.
     */
    private fun formatInstorePickupDetails(
        deliveryTypeVariant: DeliveryTypeVariant,
        days: Int
    ): String {
        val builder = StringBuilder()

        val date = DateParser.getStoreDate(deliveryTypeVariant.deliveryDateDate, days)
        builder.append(app.getString(R.string.order_confirmation_instore_store_date, date))

        val price = formatPrice(deliveryTypeVariant)
        price?.let {
            builder.appendLine().append(app.getString(R.string.order_confirmation_delivery_price_pattern, app.getString(R.string.order_confirmation_delivery), it))
        }

        return builder.toString()
    }

    private fun formatPosDetails(deliveryTypeVariant: DeliveryTypeVariant): String {
        val builder = StringBuilder()
        // Uses 7 days when the basket has no pos info or the pos gives no storage period.
        val posDays = basketRepository.basket().basketPosInfo?.storagePeriod ?: 7
        val date = DateParser.getStoreDate(deliveryTypeVariant.deliveryDateDate, posDays)
        builder.append(app.getString(R.string.order_confirmation_pos_store_date, date))
        val price = formatPrice(deliveryTypeVariant)
        price?.let {
            builder.appendLine()
            builder.append(app.getString(R.string.order_confirmation_delivery_price_pattern, app.getString(R.string.order_confirmation_delivery), it))
        }
        return builder.toString()
    }

    /**
     * Returns null for a missing price, the lowercased "free" text for zero, and otherwise the
     * PriceFormatter output. The zero test is BigDecimal equals, which also compares scale, so
     * 0.00 goes to PriceFormatter rather than "free".
     */
    private fun formatPrice(deliveryTypeVariant: DeliveryTypeVariant): String? {
        return deliveryTypeVariant.price.price.let {
            when {
                it == null -> null
                it == BigDecimal.ZERO -> app.getString(R.string.courier_variants_free)
                                                        .lowercase(Locale.ROOT)
                else -> PriceFormatter.format(it)
            }
        }
    }


    /**
     * The formatter runs only with both the slot and the offset present. Its first argument is
     * always true here, and it reads the slot's from value.
     */
    private fun getAssemblySlotFrom(assemblySlot: AssemblySlot?, timeZoneOffset: Int?): String? {
        return assemblySlot.ifBothNotNull(timeZoneOffset) { assemblySlotSafe, offset ->
            DateParser.formatAssemblySlot(
                true, assemblySlotSafe.from, offset, app)
        }
    }

    /**
     * Text is produced only for a shop whose isShowCollecitonTime check passes for this variant
     * and that has a collectionTimeDate. That time is formatted as HH:mm, for example 14:30, and
     * put into the collection time string; otherwise the result is null.
     */
    private fun getColletionTimeFrom(deliveryTypeVariant: DeliveryTypeVariant, store: Store.Shop?): String? {
        return (store?.let {
            if (it.isShowCollecitonTime(deliveryTypeVariant)) {
                it.collectionTimeDate?.let { collectionTimeDate ->
                             val collectionTimeString = collectionDateFormat.format(collectionTimeDate)
                             app.getString(R.string.order_confirmation_instore_collection_time, collectionTimeString)
                }
            } else {
                 null
            }
        })
    }

    companion object  {

        /**
         * The pattern gives 24-hour hours and minutes for the shop collection time.
         */
        private const val COLLECTION_TIME_PATTERN = "HH:mm"

    }

}
