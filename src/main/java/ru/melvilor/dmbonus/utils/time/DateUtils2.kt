/*
 * Converts between server date strings, java.util.Date, Calendar and Joda DateTime. It parses
 * strings in several ISO-like patterns, formats dates in Russian-locale patterns, and classifies
 * dates against today. Most formatters are SimpleDateFormat fields shared by the whole object. A
 * time zone that a method sets on one of them stays set for every later user of that field, so
 * call order can change results. Relative-day logic goes through getRelativeDay, which compares
 * year and day-of-year against the current moment; describeRelativeDay, getDeliveryDayName and
 * isTomorrow build on it.
 */
package ru.melvilor.dmbonus.utils.time

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat
import ru.melvilor.dmbonus.utils.LocaleUtils
import ru.melvilor.dmbonus.utils.RelativeDay
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

object DateUtils2 {

    /**
     * Midnight of the current day in the device zone, made by zeroing the hour, minute, second and
     * millisecond fields one at a time.
     */
    @JvmStatic
    fun startOfToday(): DateTime =
        DateTime.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0)

    /**
     * Joda reads the ISO text itself; a string without an offset is taken as UTC, while one with
     * an offset keeps the instant that offset gives.
     */
    @JvmStatic
    fun String.parseToUtcDate(): Date = DateTime(this, DateTimeZone.UTC).toDate()

    /**
     * The same Joda parse, but offset-less strings are read in the device zone; input Joda cannot
     * read makes it throw instead of returning null.
     */
    @JvmStatic
    fun String.parseToDateTime() = DateTime(this, DateTimeZone.getDefault())

    @JvmStatic
    fun String.formatDotDateOfString(): String = parseToDateTime().toString(DateTimeFormat.forPattern("dd.MM.yyyy"))

    /**
     * Same pattern as localDateTimeFormat but a separate instance, so the GMT zone that
     * parseGmtDateTime sets here never reaches addHours.
     */
    @JvmField
    val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleUtils.getRussianLocale())
    @JvmField
    val localDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleUtils.getRussianLocale())

    /**
     * The unquoted Z letter accepts an offset such as +0300 without a colon, which is why
     * parseOffsetDate strips the colon first.
     */
    @JvmField
    val isoDateTimeOffsetFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", LocaleUtils.getRussianLocale())
    @JvmField
    val compactDateFormat = SimpleDateFormat("yyyyMMdd", LocaleUtils.getRussianLocale())
    @JvmField
    val dotDateFormat = SimpleDateFormat("dd.MM.yyyy", LocaleUtils.getRussianLocale())
    @JvmField
    val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", LocaleUtils.getRussianLocale())
    @JvmField
    val dayMonthYearNameFormat = SimpleDateFormat("dd MMMM yyyy", LocaleUtils.getRussianLocale())
    @JvmField
    val dotDateTimeFormat = SimpleDateFormat("dd.MM.yyyy, HH:mm", LocaleUtils.getRussianLocale())

    @JvmField
    val isoDateTimeSpaceOffsetFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", LocaleUtils.getRussianLocale())
    /**
     * The quoted 'Z' here and in the Zulu formats below is a literal character, so the zone comes
     * from the formatter's timeZone setting and not from the string.
     */
    @JvmField
    val isoDateTimeMillisFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", LocaleUtils.getRussianLocale())
    @JvmField
    val isoDateTimeZuluFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", LocaleUtils.getRussianLocale())
    @JvmField
    val isoDateZuluFormat = SimpleDateFormat("yyyy-MM-dd'Z'", LocaleUtils.getRussianLocale())

    /**
     * Non-breaking spaces keep the day and the month (and the year) on one line when the text
     * wraps.
     */
    @JvmField
    val dayMonthNbspFormat = SimpleDateFormat("d\u00A0MMMM", LocaleUtils.getRussianLocale())
    @JvmField
    val dayMonthYearNbspFormat = SimpleDateFormat("d\u00A0MMMM\u00A0yyyy", LocaleUtils.getRussianLocale())

    @JvmField
    val monthNameFormat = SimpleDateFormat("MMMM", LocaleUtils.getRussianLocale())
    /**
     * LLLL asks for the standalone month form, while MMMM above gives the form used inside a date.
     */
    @JvmField
    val standaloneMonthNameFormat = SimpleDateFormat("LLLL", LocaleUtils.getRussianLocale())
    @JvmField
    val dayOfMonthFormat = SimpleDateFormat("d", LocaleUtils.getRussianLocale())
    @JvmField
    val dayMonthNameFormat = SimpleDateFormat("d MMMM", LocaleUtils.getRussianLocale())
    @JvmField
    val timeFormat = SimpleDateFormat("HH:mm", LocaleUtils.getRussianLocale())

    @JvmField
    val paddedDayMonthNameFormat = SimpleDateFormat("dd MMMM", LocaleUtils.getRussianLocale())

    /**
     * Sets UTC on the shared millis formatter, and the setting persists, before parsing; any
     * failure gives null.
     */
    @JvmStatic
    fun parseUtcDateTime(dateString: String): Date? {
        return runCatching {
            isoDateTimeMillisFormat.apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(dateString)
        }.getOrNull()
    }

    @JvmStatic
    fun parseAnyDate(s: String?): Date? {
        if (s == null) {
            return null
        }

        // Order matters because parse(String) may stop before the end of the text. A Zulu string
        // with millis fails the first pattern at the '.' and matches the second. A string with
        // millis but no Z fails both and matches isoDateTimeFormat, which drops the millis. A
        // date-only string with Z needs the last pattern. A date-only string without Z matches
        // none and gives null.
        val formats = listOf(isoDateTimeZuluFormat, isoDateTimeMillisFormat, isoDateTimeFormat, isoDateZuluFormat)
        // Strings carrying 'Z' are read as GMT, all others as Moscow time
        val timeZone = TimeZone.getTimeZone(if (s.contains('Z')) "GMT" else "GMT+3")

        // apply mutates the shared formatters themselves, so after this call all four keep the
        // zone picked for this string.
        for (format in formats.map { it.apply { this.timeZone = timeZone } }) {
            kotlin.runCatching { format.parse(s) }
                .getOrNull()?.let { return it }
        }
        return null
    }

    /**
     * A date in any form the server sends: a date-time as parseAnyDate reads it, else a plain
     * yyyy-MM-dd date (birthdays); null when neither fits.
     */
    @JvmStatic
    fun parseDate(s: String?): Date? = parseAnyDate(s) ?: s?.let { parseIsoDate(it) }

    /**
     * The regex touches only a colon followed by exactly two digits at the very end, so "+03:00"
     * becomes "+0300". The parsed offset sets the instant; UTC stays on the shared formatter
     * afterwards. Unparseable input throws ParseException.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseOffsetDate(dateString: String): Date {
        // Drops the colon of a trailing "+hh:mm" offset so the 'Z' pattern accepts it
        val fixedDateString = dateString.replace(Regex(":(\\d{2})$"), "$1")
        isoDateTimeOffsetFormat.timeZone = TimeZone.getTimeZone("UTC")
        return isoDateTimeOffsetFormat.parse(fixedDateString)
    }

    /** The ISO date of a delivery string, null when it does not parse. */
    fun parse(date: String): Date? = parseIsoDate(date)

    /** Today, tomorrow or another day for a parsed delivery date; null for none. */
    fun resolveDayType(date: Date?): RelativeDay? = date?.let { getRelativeDay(it, null) }

    /** The date as dd.MM.yyyy, empty for none. */
    @JvmName("formatDateOrEmpty")
    fun formatDate(date: Date?): String = date?.let { formatDate(it) }.orEmpty()

    /**
     * Reads in whatever zone isoDateFormat holds, the device default unless someone changes it;
     * failures give null.
     */
    @JvmStatic
    fun parseIsoDate(dateString: String): Date? {
        return runCatching { isoDateFormat.parse(dateString) }.getOrNull()
    }

    /**
     * Throws ParseException on bad input. The zone used is whatever isoDateTimeFormat currently
     * holds, which is GMT once parseGmtDateTime has run.
     */
    @JvmStatic
    fun parseIsoDateTime(dateString: String): Date {
        return isoDateTimeFormat.parse(dateString)
    }

    @JvmStatic
    fun parseGmtDateTime(dateString: String): Date {
        // This leaves the shared formatter in GMT for all later parseIsoDateTime calls as well.
        isoDateTimeFormat.timeZone = TimeZone.getTimeZone("GMT")
        return isoDateTimeFormat.parse(dateString)
    }

    /** The date as dd.MM.yyyy. */
    @JvmStatic
    fun formatDate(date: Date): String = dotDateFormat.format(date)

    @JvmStatic
    fun formatDayMonthNbsp(date: Date): String {
        return dayMonthNbspFormat.format(date)
    }

    @JvmStatic
    fun formatDayMonthYearNbsp(date: Date): String {
        return dayMonthYearNbspFormat.format(date)
    }

    @JvmStatic
    fun formatDayAndShortMonth(date: Date): String {
        val day = dayOfMonthFormat.format(date)
        // Keeps the first three letters of the month name in lower case, so day 5 gives "5" plus a
        // three-letter month stem.
        val month = monthNameFormat.format(date).take(3).lowercase()
        return "$day $month"
    }

    @JvmStatic
    fun formatDayMonthName(date: Date): String {
        return dayMonthNameFormat.format(date)
    }

    @JvmStatic
    fun formatDeliveryDate(deliveryDate: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = deliveryDate
        val russianLocale = Locale("ru", "RU")
        // Uses ru_RU only if the runtime lists it, otherwise the device locale. The day is
        // unpadded and joined to the long month name by a non-breaking space.
        val locale = Locale.getAvailableLocales().find { it == russianLocale } ?: Locale.getDefault()
        return calendar.get(Calendar.DAY_OF_MONTH).toString() + "\u00A0" +
                calendar.getDisplayName(
                    Calendar.MONTH,
                    Calendar.LONG,
                    locale,
                )
    }

    @JvmStatic
    fun getWeekdayName(
        date: Date,
        resManager: ResourceProvider,
    ): String {
        val calendar = Calendar.getInstance().apply { time = date }
        // DAY_OF_WEEK is always one of the seven constants, so the empty-string branch exists only
        // to make the when an expression.
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> resManager.getString(R.string.delivery_monday)
            Calendar.TUESDAY -> resManager.getString(R.string.delivery_tuesday)
            Calendar.WEDNESDAY -> resManager.getString(R.string.delivery_wednesday)
            Calendar.THURSDAY -> resManager.getString(R.string.delivery_thursday)
            Calendar.FRIDAY -> resManager.getString(R.string.delivery_friday)
            Calendar.SATURDAY -> resManager.getString(R.string.delivery_saturday)
            Calendar.SUNDAY -> resManager.getString(R.string.delivery_sunday)
            else -> ""
        }
    }

    fun describeRelativeDay(
        date: Date,
        resManager: ResourceProvider,
    ): String {
        val now = Calendar.getInstance()
        val target = Calendar.getInstance().apply { time = date }

        // Positive for past dates. The day count truncates full 24-hour spans, so 47 hours ago
        // gives 1 whatever the calendar day is.
        val diffMillis = now.timeInMillis - target.timeInMillis
        val diffDays = TimeUnit.MILLISECONDS.toDays(diffMillis).toInt()

        // Calendar-day matches win first. For other days, a diffDays above 14 (say 20) shows the
        // dotted date, and any other value (say 5) goes to the days-back plural with diffDays as
        // the count.
        return when (getRelativeDay(date, null)) {
            RelativeDay.YESTERDAY -> resManager.getString(R.string.yesterday)
            RelativeDay.TODAY -> resManager.getString(R.string.today)
            RelativeDay.TOMORROW -> resManager.getString(R.string.tomorrow)
            else -> {
                if (diffDays > 14) {
                    dotDateFormat.format(date)
                } else {
                    resManager.getFormattedString(R.string.days_back, resManager.getQuantityString(R.plurals.just_days, diffDays, diffDays))
                }
            }
        }
    }

    /**
     * Yesterday has no word of its own here and falls through to the short weekday name; a null
     * display name becomes an empty string.
     */
    fun getDeliveryDayName(date: Date, resManager: ResourceProvider) = getRelativeDay(date, null).let { relativeDay ->
        when (relativeDay) {
            RelativeDay.TODAY -> resManager.getString(R.string.today)
            RelativeDay.TOMORROW -> resManager.getString(R.string.tomorrow)
            else -> {
                val calendar = Calendar.getInstance().apply {
                    time = date
                }
                val russianLocale = Locale("ru", "RU")
                val locale = Locale.getAvailableLocales().find { it == russianLocale } ?: Locale.getDefault()
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale).orEmpty()
            }
        }
    }

    @JvmStatic
    fun formatTime(date: Date) = synchronized(timeFormat) { runCatching { timeFormat.format(date) }.getOrNull().orEmpty() }

    @JvmStatic
    fun addHours(value: Int, dateStr: String): Date? {
        // Uses its own formatter so the GMT zone in isoDateTimeFormat does not apply; negative
        // values move back in time, and an unparseable string gives null.
        val source = runCatching { localDateTimeFormat.parse(dateStr) }.getOrNull() ?: return null
        return Calendar.getInstance().apply {
            time = source
            add(Calendar.HOUR, value)
        }.time
    }

    @JvmStatic
    fun getRussianCalendar(): Calendar {
        val russianLocale = Locale("ru", "RU")
        val locale = Locale.getAvailableLocales().find { it == russianLocale } ?: Locale.getDefault()
        // The locale drives the calendar's week rules, such as the first day of the week.
        return Calendar.getInstance(locale)
    }

    @JvmStatic
    fun formatIsoUtc(date: Date): String {
        // The literal Z in the output is only correct because the zone is forced to UTC first.
        isoDateTimeMillisFormat.timeZone = TimeZone.getTimeZone("UTC")
        return isoDateTimeMillisFormat.format(date)
    }

    @JvmStatic
    fun formatDotDateTime(date: Date): String {
        return dotDateTimeFormat.format(date)
    }

    @JvmStatic
    fun isSameDay(
        calendar: Calendar,
        other: Calendar,
    ): Boolean {
        // Each calendar's own zone decides its fields, so both should share a zone for a
        // meaningful result.
        return calendar[Calendar.YEAR] == other[Calendar.YEAR] &&
                calendar[Calendar.DAY_OF_YEAR] == other[Calendar.DAY_OF_YEAR]
    }

    @JvmStatic
    fun daysFromNow(date: Date): Int {
        val diff = millisFromNow(date)
        // Truncates toward zero: 36 hours ahead gives 1, 36 hours ago gives -1, and anything under
        // a day gives 0.
        return TimeUnit.MILLISECONDS.toDays(diff).toInt()
    }

    @JvmStatic
    fun daysUntilDate(date: Date): Int {
        val now = Calendar.getInstance().time
        // Counts calendar days rather than elapsed time: at 23:00, a target at 01:00 the next day
        // gives 1. The Duration round trip returns the same integer.
        return daysBetween(
            start = now,
            end = date,
        ).toDuration(DurationUnit.DAYS).toInt(DurationUnit.DAYS)
    }

    @JvmStatic
    fun daysBetween(
        start: Date,
        end: Date,
    ): Int {
        // Both instants become local dates in the device zone, so time of day is ignored; the
        // result is negative when end is before start.
        return Days.daysBetween(DateTime(start).toLocalDate(), DateTime(end).toLocalDate()).days
    }

    @JvmStatic
    fun getRelativeDay(
        date: Date,
        zone: TimeZone?,
    ): RelativeDay {
        val today = Calendar.getInstance()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val target = Calendar.getInstance().apply { time = date }

        // Changing the zone keeps each calendar's instant and recomputes its fields, so the day
        // comparison happens in the given zone; null keeps the device zone.
        if (zone != null) {
            today.timeZone = zone
            tomorrow.timeZone = zone
            yesterday.timeZone = zone
            target.timeZone = zone
        }

        return when {
            isSameDay(today, target) -> RelativeDay.TODAY
            isSameDay(tomorrow, target) -> RelativeDay.TOMORROW
            isSameDay(yesterday, target) -> RelativeDay.YESTERDAY
            else -> RelativeDay.OTHER_DAY
        }
    }

    @JvmStatic
    fun calculateAge(birthDate: String): Int? {
        // Unparseable or non yyyy-MM-dd input gives null; otherwise it counts whole years up to
        // today, one less until this year's birthday is reached.
        val birthIsoDate = birthDate.parseIsoUtc()?.toLocalDate() ?: return null

        val mToday = startOfToday().toLocalDate()
        return Years.yearsBetween(birthIsoDate, mToday).years
    }

    /**
     * A Joda yyyy-MM-dd parser in UTC; any exception, including trailing text, gives null.
     */
    private fun String.parseIsoUtc(): DateTime? {
        return try {
            val parser = DateTimeFormat.forPattern("yyyy-MM-dd").withZone(DateTimeZone.UTC)
            parser.parseDateTime(this)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun isFutureDate(date: String): Boolean {
        // Strictly after today: today itself and unparseable strings both give false.
        val parsedDate = date.parseIsoUtc()?.toLocalDate() ?: return false
        val today = startOfToday().toLocalDate()
        return parsedDate.isAfter(today)
    }

    fun String.shiftDateString(weeks: Int = 0, months: Int = 0, years: Int = 0, days: Int = 0): String {
        val date = parseIsoDate(this) ?: return this
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Days are added first, then months, then years. A month step from the 31st into a 30-day
        // month clamps to the 30th. An unparseable input is returned unchanged.
        calendar.add(Calendar.DAY_OF_YEAR, weeks * 7 + days)
        calendar.add(Calendar.MONTH, months)
        calendar.add(Calendar.YEAR, years)
        return isoDateFormat.format(calendar.time)
    }

    @JvmStatic
    fun isDayBefore(firstDate: String, secondDate: String): Boolean {
        // Either date failing to parse makes the result false, as does the same day; only a
        // strictly earlier calendar day gives true.
        val first = try { isoDateFormat.parse(firstDate) } catch (e: Exception) { null }
        val second = try { isoDateFormat.parse(secondDate) } catch (e: Exception) { null }
        if (first == null || second == null) return false
        
        val calendar1 = Calendar.getInstance().apply {
            time = first
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        
        val calendar2 = Calendar.getInstance().apply {
            time = second
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        
        return calendar1.time.before(calendar2.time)
    }

    @JvmStatic
    fun isWithinHours(date: Date, hours: Long): Boolean {
        val diff = millisFromNow(date)
        // A past date gives a negative difference and therefore true.
        return diff < TimeUnit.HOURS.toMillis(hours)
    }

    @JvmStatic
    fun millisFromNow(date: Date): Long {
        val now = Calendar.getInstance()
        val target = Calendar.getInstance().apply { time = date }

        // Positive for future dates, negative for past ones.
        return target.timeInMillis - now.timeInMillis
    }

    fun isTomorrow(date: Date): Boolean {
        val relativeDay = getRelativeDay(date, null)
        return relativeDay == RelativeDay.TOMORROW
    }

    @JvmStatic
    fun PeriodData.isActiveNow(): Boolean {
        // Both bounds must be yyyy-MM-dd'T'HH:mm:ss or ParseException is thrown. Both ends are
        // exclusive, so a period starting exactly now is not yet active.
        val startDate = parseIsoDateTime(from)
        val endDate = parseIsoDateTime(to)

        val now = Calendar.getInstance()
        
        return startDate.compareTo(now.time) < 0 && endDate.compareTo(now.time) > 0
    }

    @JvmStatic
    fun parseDateWithLocale(dateString: String): Date? {
        val russianLocale = Locale("ru", "RU")
        val locale = Locale.getAvailableLocales().find { it == russianLocale } ?: Locale.getDefault()
        // A fresh formatter per call, so shared zone settings do not apply; the result is midnight
        // UTC, and only ParseException is turned into null.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", locale).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        
        return try {
            dateFormat.parse(dateString)
        } catch (e: ParseException) {
            null
        }
    }
}
