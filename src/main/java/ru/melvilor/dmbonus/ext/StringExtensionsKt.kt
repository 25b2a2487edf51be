/*
 * Extension functions for strings: span styling, date countdowns, non-breaking spaces, case
 * changes in a Russian locale, MD5 hashing and a rounded time-left label. Date failures are turned
 * into 0 or null instead of being thrown.
 */
@file:JvmName("StringExtensionsKt")

package ru.melvilor.dmbonus.ext

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import java.math.BigInteger
import java.security.MessageDigest
import java.text.ParseException
import java.util.Calendar
import java.util.Locale
import kotlin.math.floor
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

fun String.colorize(@ColorInt color: Int): SpannableString = SpannableString(this).also { string ->
    string.setSpan(ForegroundColorSpan(color), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun String.makeCurrencyBold(currencySign: String): SpannableString {
    val spannable = SpannableString(this)
    try {
        val fd: Int = this.indexOfFirst { it.isDigit() }
        val fc: Int = this.indexOf(currencySign)
        if (fd > -1 && fc > -1) {
            // Bolds from the first digit through the end of the first currency sign, so in "Price
            // 150 $" it bolds "150 $". If the sign comes before any digit, setSpan throws and the
            // catch block swallows the exception.
            spannable.setSpan(StyleSpan(Typeface.BOLD), fd, fc + currencySign.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    } catch (e: Exception) {
        e.stackTrace
    }
    return spannable
}

/**
 * Returns the milliseconds from now until the parsed date, which is negative if the date is past.
 * It returns 0 when parsing yields null or throws ParseException.
 */
fun String.millisUntil(): Long {
    return try {
        (DateUtils2.parseDate(this) ?: return 0L).time - System.currentTimeMillis()
    } catch (e: ParseException) {
        e.printStackTrace()
        0L
    }
}

fun String?.stripPhoneCode(phoneCode: String): String? {
    return this?.removePrefix("+$phoneCode")
}

fun String.containsAnyChar(chars: List<Char>): Boolean {
    return if (chars.isEmpty()) false
    else {
        chars.forEach {
            if (this.contains(it)) {
                return true
            }
        }
        false
    }
}

fun String.replaceSpacesWithNbsp(): String {
    var result = this

    // The five regex passes run in order, each joining a short token to its neighbour with U+00A0.
    // They join one- or two-letter words to what follows, numbers with an optional sign to what
    // follows, numbers to a unit of up to three letters, symbols such as № to what follows, and
    // short words to a following dash.
    val patterns = listOf(
        Regex("(?<![\\w\\d])([а-яА-Яa-zA-Z]{1,2})\\s+") to "$1\u00A0",
        Regex("(\\d+[.,]?\\d*[%$€₽¥¢£₸]?)\\s+") to "$1\u00A0",
        Regex("(\\d+[.,]?\\d*)\\s+([а-яА-Яa-zA-Z]{1,3})(?![\\w\\d])") to "$1\u00A0$2",
        Regex("([№§©®™])\\s+") to "$1\u00A0",
        Regex("([а-яА-Яa-zA-Z]{1,3})\\s+([—\\-])") to "$1\u00A0$2"
    )

    patterns.forEach { (pattern, replacement) ->
        result = pattern.replace(result, replacement)
    }

    return result
}

fun String.capitalizeFirst() = replaceFirstChar { it.uppercaseChar() }

fun String.lowercaseFirst() = replaceFirstChar { it.lowercaseChar() }

/** A number as a price with the currency; other text (already a price label) as it is. */
fun String.toPriceText(): String = toBigDecimalOrNull()?.let { PriceFormatter.formatPriceWithCurrency(it) } ?: this

/**
 * Uses the ru-RU locale when the runtime lists it, and the default locale otherwise.
 */
fun String.toRuUpper(): String = this.uppercase(
    Locale.getAvailableLocales().find { it == Locale("ru", "RU") } ?: Locale.getDefault())

fun String.toRuLower(): String = this.lowercase(
    Locale.getAvailableLocales().find { it == Locale("ru", "RU") } ?: Locale.getDefault())

fun CharSequence.toSpannable(): SpannableString = if (this is SpannableString) this else SpannableString(this)

fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    // Reads the digest as a positive number and left-pads the hex to 32 digits, because BigInteger
    // drops leading zeros.
    return BigInteger(1, md.digest(toByteArray())).toString(16).padStart(32, '0')
}

fun String.nullIfEmpty(): String? = if (isEmpty()) null else this

fun String.formatTimeLeft(resManager: ResourceProvider, countDownFrom: Long?): String? {
    return try {
        val deadline = countDownFrom ?: Calendar.getInstance().timeInMillis
        val date = DateUtils2.parseOffsetDate(this)
        val diff = date.time - deadline
        if (diff <= 0) null
        else {
            val diffSeconds = diff / 1000
            val diffMinutes: Int = floor((diffSeconds / 60.0)).toInt()
            val remainder = (diffMinutes * 60).let { diffSeconds - it }
            // minutes rounded to the nearest minute, then down to a multiple of five
            val adjastedMinutes =
                    (diffMinutes + if (remainder >= 30) 1 else 0).let { floor((it / 5.0)) }.toInt() * 5
            // For example, 57 min 40 s rounds to 58 and then down to 55, giving "55 minutes". 59
            // min 50 s gives 60, shown as 60 minutes rather than 1 hour. Under 5 minutes both
            // parts are 0, so the result is an empty string.
            val hours: Int = if (adjastedMinutes == 60) 0 else adjastedMinutes / 60
            val minutes: Int = if (adjastedMinutes == 60) 60 else adjastedMinutes % 60

            listOf(
                    if (hours > 0) resManager.getQuantityString(R.plurals.hours, hours, hours) else "",
                    if (minutes > 0) resManager.getQuantityString(R.plurals.minutes, minutes, minutes) else ""
            )
                    .filter { it.isNotEmpty() }
                    .joinToString(separator = " ")
        }

    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
