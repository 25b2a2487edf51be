/*
 * Turns prices, bonus amounts, counts, masked numbers, SMS codes and server date strings into
 * display text, using the ru-RU locale when the runtime offers it and the device locale otherwise.
 * The number formats are built once in init by createNumberFormat and shared by all callers. The
 * parser list is a ThreadLocal, so each thread gets its own SimpleDateFormat instances. Order
 * dates go through parseIsoDate and get a today or tomorrow prefix; other dates go through
 * formatDate or DateUtils2. Many public functions are thin aliases that pass straight to
 * applyMask, parseCode, formatDate or formatStorageDate.
 */
package ru.melvilor.dmbonus.utils

import android.content.Context
import android.text.format.DateUtils
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import com.redmadrobot.inputmask.model.Notation
import ru.melvilor.dmbonus.ext.isTomorrow
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

object FormatUtils {

    val integerFormat: DecimalFormat

    val decimalFormat: DecimalFormat

    val priceFormat: DecimalFormat

    val parsers: ThreadLocal<List<SimpleDateFormat>>

    val isoDateFormat: DateFormatThreadLocal

    val dayMonthFormat: DateFormatThreadLocal

    val dayMonthYearFormat: DateFormatThreadLocal

    val reviewDateFormat: DateFormatThreadLocal

    val dayOfWeekFormat: DateFormatThreadLocal

    val dateFormat: DateFormatThreadLocal = DateFormatThreadLocal("dd.MM.yyyy")

    private val smsCodeRegex = Regex("\\d{4,6}")

    init {
        // decimalFormat always shows exactly two fraction digits. integerFormat and priceFormat
        // pass 0, which leaves the fraction settings at the locale defaults, so callers truncate
        // to scale 0 before they format.
        decimalFormat = createNumberFormat(2)
        integerFormat = createNumberFormat(0)
        priceFormat = createNumberFormat(0)

        // ISO date-time with and without an offset, then the plain ISO date
        parsers = ThreadLocal.withInitial {
            // Order matters because SimpleDateFormat.parse reads only a leading part of the text.
            // If a shorter pattern came first, it would accept a longer string and drop its time
            // or offset, so the pattern with an offset is tried first.
            listOf("yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd").map { SimpleDateFormat(it, getRussianLocale()) }
        }

        isoDateFormat = DateFormatThreadLocal("yyyy-MM-dd")
        reviewDateFormat = DateFormatThreadLocal("d MMMM yyyy")
        dayMonthFormat = DateFormatThreadLocal("d MMMM")
        dayMonthYearFormat = DateFormatThreadLocal("d MMMM yyyy")
        dayOfWeekFormat = DateFormatThreadLocal("EEEE, d MMMM")
    }

    private fun getRussianLocale(): Locale {
        val russianLocale = Locale("ru", "RU")
        val availableLocales = Locale.getAvailableLocales()
        // Falls back to Locale.getDefault() when ru-RU is not among the available locales, so
        // formatting then follows the device locale.
        return availableLocales.find { it == russianLocale } ?: Locale.getDefault()
    }

    fun createNumberFormat(decimalCount: Int): DecimalFormat {
        return (NumberFormat.getInstance(getRussianLocale()) as DecimalFormat).apply{
            val formatSymbols = this.decimalFormatSymbols.apply {
                this.groupingSeparator = 160.toChar()
                this.decimalSeparator = ','
            }
            // The decimalFormatSymbols getter returns a copy, so the edited symbols only take
            // effect once they are assigned back here.
            this.decimalFormatSymbols = formatSymbols
            if (decimalCount > 0) {
                this.minimumFractionDigits = decimalCount
                this.maximumFractionDigits = decimalCount
            }
        }
    }

    fun applyMask(mask: String?, unmasked: String?): String {
        return if (mask == null) {
            ""
        } else if (unmasked == null) {
            ""
        } else {
            // No custom notations are given, so only the mask's built-in symbols apply. The caret
            // starts at the end of the input, and only the formatted text is returned.
            Mask(mask, listOf<Notation>())
                .apply(CaretString(unmasked, unmasked.length, CaretString.CaretGravity.FORWARD(false)))
                .formattedText
                .string
        }
    }

    fun formatPrice(price: Double?, needCents: Boolean): String {
        return price?.let {
            val df = if (needCents) decimalFormat else integerFormat
            // BigDecimal(double) keeps the exact binary value, and DOWN then truncates toward
            // zero. For example, 19.99 is stored as slightly less than 19.99, which would truncate
            // to 19.98. Adding 1e-8 moves it just above, so it truncates to 19.99. Zero takes the
            // else branch, and -1e-8 still truncates to 0.
            val nudgedPrice: Double = if (it > 0) {
                it + 0.00000001
            } else {
                it - 0.00000001
            }
            val truncatedPrice = BigDecimal(nudgedPrice).setScale(if (needCents) 2 else 0, RoundingMode.DOWN)
            df.format(truncatedPrice)
        } ?: kotlin.run {
            val df = if (needCents) decimalFormat else integerFormat
            df.format(BigDecimal.ZERO)
        }
    }

    fun formatOrderDate(resources: ResourceManager, date: String?): String {
        if (date==null) return ""
        val parsedDate = parseIsoDate(date)
        val prefix = if (parsedDate != null) {
            // Tomorrow is checked before today; a date that is neither gets no prefix.
            if (parsedDate.isTomorrow()) {
                "${resources.getString(R.string.order_date_tomorrow)}, "
                } else {
                if (DateUtils.isToday(parsedDate.time)) {
                    "${resources.getString(R.string.order_date_today)}, "
                } else {
                    ""
                }
            }
        } else {
            ""
        }
        val format = dayMonthFormat.get()!!
        if (parsedDate == null) return ""
        // Each single space between two word characters becomes a no-break space, so the formatted
        // day and month stay together when the text wraps.
        val orderDate = format.format(parsedDate).replace("\\b \\b".toRegex(), "\u00A0")
        return "$prefix$orderDate"
    }

    fun formatDate (date: String?, forceYear: Boolean): String {
        if (date==null) return ""

        // Tries each thread-local parser in order and takes the first date that parses; a
        // ParseException moves on to the next parser. When all three fail, orEmpty returns "".
        return parsers.get()!!.firstNotNullOfOrNull { parser ->
            try {
                parser.parse(date)
            } catch (ex: ParseException) {
                null
            }
        }?.let {
            // The year is read through a Calendar in the default time zone and compared with the
            // current year.
            val normalizeCalendar = Calendar.getInstance().apply {
                timeInMillis = it.time
            }
            val year = normalizeCalendar.get(Calendar.YEAR)
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            // forceYear always adds the year. Otherwise, only dates in the current year drop it.
            when {
                forceYear -> dayMonthYearFormat.get()!!.format(it)
                year == currentYear -> dayMonthFormat.get()!!.format(it)
                else -> dayMonthYearFormat.get()!!.format(it)
            }
        }
        .orEmpty()
    }

    fun extractDigits(src: String): String {
        val builder = StringBuilder()
        // Joins every run of digits and drops everything else, so "+7 (912) 345-67" gives
        // "791234567".
        var matcher: Matcher = Pattern.compile("[0-9]+").matcher(src)
        while (matcher.find()) {
            builder.append(matcher.group())
        }
        return builder.toString()
    }

    /**
     * Returns null on a ParseException.
     */
    fun parseIsoDate(date: String) = isoDateFormat.get()!!.let {
        try {
            it.parse(date)
        } catch (ex: ParseException) {
            null
        }
    }


    fun format(value: Number): String = integerFormat.format(value)

    fun format(mask: String, value: String?): String = applyMask(mask, value)

    fun formatByMask(mask: String, value: String?): String = applyMask(mask, value)

    fun formatPhone(mask: String, phone: String?): String = applyMask(mask, phone)

    fun formatCount(count: Int): String = integerFormat.format(count)

    /** A whole number without decimals, any other with two; null gives 0. */
    fun formatNumber(value: Number?): String = formatBonuses(value, false)

    /** Rounded bonuses drop their fraction (rounding down); others keep two decimals unless whole. */
    fun formatBonuses(bonuses: Number?, roundBonuses: Boolean): String {
        // Builds the BigDecimal from the number's text rather than its binary value. So 12.5 has a
        // nonzero remainder and prints "12,50", 12.0 prints "12", and with roundBonuses 12.99 is
        // cut down to "12".
        val value = BigDecimal(bonuses?.toString() ?: "0")
        return if (roundBonuses || value.remainder(BigDecimal.ONE).signum() == 0) {
            integerFormat.format(value.setScale(0, RoundingMode.DOWN))
        } else {
            decimalFormat.format(value)
        }
    }

    /** The digits of a masked number; -1 when there are none. */
    fun parseInt(text: String): Int = extractDigits(text).toIntOrNull() ?: -1

    /** The first run of 4 to 6 digits in an SMS or push text. */
    fun parseCode(message: String?): String? = message?.let { smsCodeRegex.find(it)?.value }

    fun parseSmsCode(message: String?): String? = parseCode(message)

    fun extractSmsCode(message: String?): String? = parseCode(message)

    fun parseDate(date: String?): Date? = DateUtils2.parseDate(date)

    fun formatTime(date: Date?): String = date?.let { DateUtils2.formatTime(it) }.orEmpty()

    fun formatTime(date: String?): String = formatTime(parseDate(date))

    fun formatAssemblyTime(time: String?): String = formatTime(time)

    fun formatDateTime(date: String?, forceYear: Boolean): String {
        val time = formatTime(date)
        // Empty parts are dropped before joining, so a missing date or time leaves no dangling
        // comma. When both are missing, the result is "".
        return listOf(formatDate(date, forceYear), time).filter { it.isNotEmpty() }.joinToString(", ")
    }

    fun formatOrderDateAndDay(date: Date): String = dayOfWeekFormat.get()!!.format(date)

    fun formatDeliveryDate(resources: ResourceManager, date: String?, forceYear: Boolean = false): String =
        formatDate(date, forceYear)

    fun formatDeliveryDate(context: Context, date: String?, forceYear: Boolean): String = formatDate(date, forceYear)

    fun formatInstoreStorage(instoreStorage: String?, forceYear: Boolean): String = formatDate(instoreStorage, forceYear)

    /** The last day of storage: the delivery date plus the days the store keeps the order. */
    fun formatStorageDate(deliveryDate: String?, storeDays: Int): String {
        val date = parseDate(deliveryDate) ?: return ""
        // Calendar.add carries into the month and year, so adding days past the month's end rolls
        // over; a negative storeDays moves the date back.
        val calendar = Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_YEAR, storeDays) }
        return dayMonthFormat.get()!!.format(calendar.time)
    }

    fun formatStoreDate(deliveryDate: String?, storeDays: Int): String = formatStorageDate(deliveryDate, storeDays)

    fun formatStoreOrderTime(deliveryDate: String?, storeDays: Int): String = formatStorageDate(deliveryDate, storeDays)

    fun formatOrderNumber(resources: ResourceManager, number: String, maskResId: Int?): String =
        NumberFormatter.formatOrderNumber(resources, number, maskResId)

    fun generateOnlineChequeName(resources: ResourceManager, orderCode: String, maskResId: Int): String =
        NumberFormatter.formatOrderNumber(resources, orderCode, maskResId)

    /** The order date (today or tomorrow named) followed by [postfix]; nothing without a date. */
    fun formatDate(resources: ResourceManager, date: String?, postfix: String): String =
        formatOrderDate(resources, date).takeIf { it.isNotEmpty() }?.let { "$it $postfix" }.orEmpty()
}
