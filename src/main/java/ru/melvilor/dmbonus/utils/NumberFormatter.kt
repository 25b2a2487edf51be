/*
 * Formats and parses numbers in ru-RU, or the device locale when ru-RU is missing, through one
 * lazily built NumberFormat. It also groups thousands and applies the order-number mask through
 * FormatUtils.applyMask.
 */
package ru.melvilor.dmbonus.utils

import java.text.NumberFormat
import java.util.Locale
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.FloatUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

private object RussianNumberFormatProvider: () -> NumberFormat {
    override fun invoke(): NumberFormat {
        val locale = Locale("ru", "RU")
        val availableLocales = Locale.getAvailableLocales()
        val selectedLocale = availableLocales.find { it == locale } ?: Locale.getDefault()
        return NumberFormat.getInstance(selectedLocale)
    }

}

object NumberFormatter {

    /**
     * The provider runs on first access, and the single instance is then reused.
     */
    val numberFormat by lazy(RussianNumberFormatProvider)

    val whitespaceRegex = Regex("\\s+")

    fun format(number: Number): String = numberFormat.format(number)

    /**
     * %,d groups digits with the default locale's separator. The regex then adds a space only
     * inside an unbroken digit run, before each point where a multiple of three digits remains, so
     * 1234567 with no separator becomes "1 234 567".
     */
    fun formatThousands(number: Int): String {
        return String
            .format("%,d", number)
            .replace("\\B(?=(\\d{3})+(?!\\d))".toRegex(), " ")
    }

    fun formatOrderNumber(resManager: ResourceManager, number: String, maskResId: Int?): String {
        // Only numbers exactly 10 characters long are masked, and a null maskResId falls back to
        // the old-format mask resource. Any other length is returned unchanged.
        return if (number.length == 10)
            FormatUtils.applyMask(
                resManager.getString(
                    maskResId ?: R.string.order_number_old_format_mask
                ),
                number
            )
        else {
            number
        }
    }

    fun parsePrice(numberString: String): Float {
        return if (numberString.isBlank()) 0f else {
            try {
                // Removes ordinary whitespace first, so "1 234,5" reaches the parser as "1234,5".
                // Blank input, or any exception while parsing, yields 0f.
                val input = numberString.replace(whitespaceRegex, "")
                FloatUtils.orZero(numberFormat.parse(input)?.toFloat())
            } catch (e: Exception) {
                0f
            }
        }
    }
}
